/*
 * Suspending contract returning Storefront products for a product's relations, best sellers, and
 * slot-based recommendations on product detail and dashboard screens.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType

import com.shopify.buy3.Storefront

interface ProductRecommendationsRepositoryInterface {

    suspend fun getRelatedProducts(productId: String, relationshipType: RelationshipType): List<Storefront.Product>

    suspend fun getBestSellers(): List<Storefront.Product>

    /**
     * The fallback relationship type is nullable, so callers may omit it.
     */
    suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String,
        fallbackRelationshipType: RelationshipType?
    ): List<Storefront.Product>

    suspend fun fetchDashboardRecommendations(
        slotId: String,
        fallbackRelationshipType: RelationshipType?
    ): List<Storefront.Product>
}
