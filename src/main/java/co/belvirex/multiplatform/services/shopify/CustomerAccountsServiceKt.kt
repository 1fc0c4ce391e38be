@file:JvmName("CustomerAccountsServiceKt")

package co.belvirex.multiplatform.services.shopify

import com.apollographql.apollo3.api.Optional

/**
 * Converts a nullable value to an Optional.
 *
 * @param T The type of the value to convert.
 * @return An Optional containing the value if it is not null, otherwise an absent Optional.
 */
fun <T> T?.toOptional(): Optional<T> {
    // Null becomes absent, omitting the variable rather than sending an explicit null.
    return if (this != null) Optional.present(this) else Optional.absent()
}
