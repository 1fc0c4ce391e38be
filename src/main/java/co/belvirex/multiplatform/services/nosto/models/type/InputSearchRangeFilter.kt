/*
 * Describes a range filter as four optional comparison bounds held as strings.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Each bound defaults to Absent, so only the limits passed are set.
 */
data class InputSearchRangeFilter(
    val gt: Optional<String?> = Optional.Absent,
    val gte: Optional<String?> = Optional.Absent,
    val lt: Optional<String?> = Optional.Absent,
    val lte: Optional<String?> = Optional.Absent
)
