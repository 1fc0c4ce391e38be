/*
 * Bundles one product search as kotlinx-serializable data: string-keyed maps of ranges,
 * restrictions and attributes, plus search parameters and a list of taxonomies.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductSearchQuery(
    val ranges: Map<String, IdRange>,
    val restrictions: Map<String, IdValue>,
    val attributes: Map<String, IdValue>,
    val searchParameters: SearchParameters,
    val taxonomies: List<String>,
)
