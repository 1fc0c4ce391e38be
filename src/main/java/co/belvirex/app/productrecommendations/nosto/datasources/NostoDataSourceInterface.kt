/*
 * Every call suspends and yields product id strings, for a product relationship, the best sellers,
 * or a PDP or dashboard slot.
 */
package co.belvirex.app.productrecommendations.nosto.datasources

import co.belvirex.app.productrecommendations.models.RelationshipType

/**
 * Product ids that Nosto recommends.
 */
interface NostoDataSourceInterface {
    suspend fun fetchProducts(productId: String, relationshipType: RelationshipType): List<String>
    suspend fun fetchBestSellers(): List<String>
    suspend fun fetchPDPRecommendations(productId: String, slotId: String): List<String>
    suspend fun fetchDashboardRecommendations(slotId: String): List<String>
}
