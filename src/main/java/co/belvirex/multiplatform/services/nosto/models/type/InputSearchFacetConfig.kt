/*
 * Holds one search facet's settings as a GraphQL input, where only id is required and every other
 * property defaults to Optional.Absent.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a property out of the input, while Optional.Present(null) carries an
 * explicit null.
 */
data class InputSearchFacetConfig(
    val id: String,
    val type: Optional<SearchFacetType?> = Optional.Absent,
    val field: Optional<String?> = Optional.Absent,
    val position: Optional<Int?> = Optional.Absent,
    val order: Optional<SearchFacetOrder?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val enabled: Optional<Boolean?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent,
    val prefix: Optional<List<String>?> = Optional.Absent,
    val infix: Optional<List<String>?> = Optional.Absent
)
