/*
 * Finds colour products by running a Storefront search query, built from the query and limit,
 * through ShopifyHelper.
 */
package co.belvirex.app.utils.dataSources.coloredproducts

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.extensions.shopify.products
import co.belvirex.commondomain.utils.LogHelper
import com.shopify.buy3.Storefront

object ShopifyColoredProductsDataSource : ColoredProductsDataSourceInterface {
    override suspend fun fetchColoredProducts(
        query: String,
        productLimit: Int
    ): List<Storefront.Product> {
        // Unlike the REST source, any failure is logged and turned into an empty list, so callers
        // cannot tell an error from no matches.
        return try {
            val searchColorsQuery = ProductQueries.searchColorsQuery(query, productLimit)
            ShopifyHelper.performQuery(searchColorsQuery).products.products
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            listOf()
        }
    }
}
