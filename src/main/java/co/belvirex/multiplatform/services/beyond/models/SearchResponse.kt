/*
 * Holds one page of search results decoded by kotlinx.serialization: products, facets, counts, the
 * selected sort and the originating query.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every field must be present in the input or decoding fails.
 */
@Serializable
data class SearchResponse(
    val taxonomyFacets: List<TaxonomyFacet>,
    val facets: List<Facet>,
    val products: List<Product>,
    val resultCount: Int,
    val page: Int,
    val selectedSort: String,
    val twoDayShippingCount: Int,
    val beforeEventShippingCount: Int,
    val outOfStockCount: Int,
    val attributionToken: String,
    val searchQuery: SearchQuery
)
