/*
 * Describes a search filter as a GraphQL input, and every property defaults to Optional.Absent.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Because any, all and not take lists of InputSearchFilter, filters can nest into a tree of any
 * depth.
 */
data class InputSearchFilter(
    val field: Optional<String?> = Optional.Absent,
    val value: Optional<List<String>?> = Optional.Absent,
    val range: Optional<List<InputSearchRangeFilter>?> = Optional.Absent,
    val hasValue: Optional<Boolean?> = Optional.Absent,
    val any: Optional<List<InputSearchFilter>?> = Optional.Absent,
    val all: Optional<List<InputSearchFilter>?> = Optional.Absent,
    val not: Optional<List<InputSearchFilter>?> = Optional.Absent,
    val prefix: Optional<List<String>?> = Optional.Absent
)
