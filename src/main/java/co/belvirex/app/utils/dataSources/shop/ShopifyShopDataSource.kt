/*
 * Runs the shared shop query through `ShopifyHelper` rather than the CDN, then maps the result
 * with the same `toBelvirexShop` mapper.
 */
package co.belvirex.app.utils.dataSources.shop

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.toBelvirexShop
import co.belvirex.commondomain.commerce.BelvirexShop

/**
 * Fetches information about the shop.
 */
class ShopifyShopDataSource {

    suspend fun fetchShop(): BelvirexShop {
        val response = ShopifyHelper.performQuery(
            ShopQueries.fetchShopQuery()
        )

        return response.toBelvirexShop()
    }
}
