/*
 * Serializable suggestion list that decodes to empty when the key is absent.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestionResponse(
    val suggestions: List<Suggestion> = emptyList(),
)
