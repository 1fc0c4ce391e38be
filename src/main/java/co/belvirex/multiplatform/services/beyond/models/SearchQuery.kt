/*
 * Pairs a required product query with four optional strings, for kotlinx.serialization.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so default decoding requires every key, nullable ones included.
 */
@Serializable
data class SearchQuery(
    val url: String?,
    val productSearchQuery: ProductSearchQuery,
    val origin: String?,
    val urlType: String?,
    val vanity: String?,
)
