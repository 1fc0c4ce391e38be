/*
 * Serializable suggestion request; property names, snake_case ones included, are used unchanged as
 * JSON keys.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestionRequest(
    val deviceType: String,
    val num_results: Int,
    val search_term: String,
)
