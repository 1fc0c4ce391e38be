package co.belvirex.multiplatform.services.productbadges

import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse

/**
 * Interface defining the contract for Product Badging operations.
 * Provides methods to retrieve consumer badges.
 */
interface ProductBadgingServiceInterface {
    /**
     * Retrieves consumer badges for a specific application.
     *
     * @param appId The unique identifier of the application
     * @return ProductBadgesResponse containing the badges information
     */
    suspend fun getConsumerBadges(appId: String): ProductBadgesResponse
}
