/*
 * Contract for fetching Storefront products that match a query string and limit, with fetch
 * failures declared as FetchFailedException.
 */
package co.belvirex.app.utils.dataSources.coloredproducts

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.shopify.buy3.Storefront

interface ColoredProductsDataSourceInterface {
    @Throws(AsyncException.FetchFailedException::class)
    suspend fun fetchColoredProducts(query: String, productLimit: Int): List<Storefront.Product>
}
