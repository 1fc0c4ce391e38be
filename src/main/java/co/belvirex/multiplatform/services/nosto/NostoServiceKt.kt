/*
 * Turns any value, nullable or not, into an Apollo Optional.
 */
package co.belvirex.multiplatform.services.nosto

import com.apollographql.apollo3.api.Optional

/**
 * Convert the [T] to [Optional<T>]
 */
inline fun <T> T.toOptional(): Optional<T> {
    return when (this) {
        // Null becomes absent, so the query leaves that variable out rather than sending it as
        // null.
        null -> Optional.absent()
        else -> Optional.present(this)
    }
}
