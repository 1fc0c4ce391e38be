package co.belvirex.app.utils.repositories.shop

import co.belvirex.app.utils.dataSources.shop.ShopifyShopDataSource
import co.belvirex.app.utils.dataSources.shop.BelvirexShopDataSource
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface

/**
 * Repository that abstracts the data source decision logic for shop fetching
 * @property belvirexShopDataSource datasource fetching the shop from the Belvirex CDN. Default is BelvirexShopDataSource.
 * @property shopifyShopDataSource fallback datasource using the Storefront SDK. Default is ShopifyShopDataSource.
 */
class ShopRepository(
    private val belvirexShopDataSource: BelvirexShopDataSource = BelvirexShopDataSource(),
    private val shopifyShopDataSource: ShopifyShopDataSource = ShopifyShopDataSource(),
    private val logger: LogHelperInterface = LogHelper
) {
    /**
     * The access token goes only to the CDN source; exceptions from the Storefront fallback reach
     * the caller.
     */
    suspend fun fetchShop(shopName: String, shopifyAccessToken: String): BelvirexShop {
        try {
            // First, try Belvirex CDN
            return belvirexShopDataSource.fetchShop(shopName, shopifyAccessToken)
        } catch (e: Exception) {
            // Any CDN exception is logged, not rethrown, so the Storefront SDK always gets a try.
            logger.logError(
                tag = this.TAG,
                message = "Failed to fetch shop query from Belvirex CDN. Trying Storefront SDK.",
                throwable = e
            )
        }

        // If we get here, Belvirex CDN failed, so fall back to Storefront SDK
        return shopifyShopDataSource.fetchShop()
    }
}
