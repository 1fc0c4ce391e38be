/*
 * Fetches colour-matched products by sending a SKU taken from the query to a REST service through
 * Retrofit, then resolving the returned ids into full Storefront products through
 * ShopifyProductsDataSource. Any exception along the way is logged and replaced by
 * FetchFailedException, so callers see one failure type.
 */
package co.belvirex.app.utils.dataSources.coloredproducts

import co.belvirex.app.models.isawitfirstcoloredproducts.ColoredProductsRequest
import co.belvirex.app.models.isawitfirstcoloredproducts.ColoredProductsResponse
import co.belvirex.app.utils.apiservices.ISawItFirstColoredProductsService
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

private const val I_SAW_IT_BASE_URL = "https://colored-products.example/api/"

object ISawItFirstColoredProductsDataSource : ColoredProductsDataSourceInterface {
    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun fetchColoredProducts(query: String, productLimit: Int): List<Storefront.Product> {
        try {
            // A new Retrofit client and service are built on each call; no token is passed, only
            // the header name it would use.
            val retrofit = RetrofitHelper.createClient(
                baseUrl = I_SAW_IT_BASE_URL,
                token = null,
                tokenHeaderName = "X-Authorization",
                headers = emptyList()
            )
            val service = retrofit.create(ISawItFirstColoredProductsService::class.java)
            // Keeps the text after the first colon: "sku:ABC123" gives "ABC123", while a query
            // with no colon is sent whole.
            val skuParam = query.substringAfter(":")

            val coloredProductsRequest = ColoredProductsRequest(listOf(skuParam))
            val coloredProductsResponse = service.fetchColoredProducts(coloredProductsRequest)

            return fetchProductsById(coloredProductsResponse)

        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw AsyncException.FetchFailedException("Failed to fetch colored products")
        }
    }

    private suspend fun fetchProductsById(coloredProducts: ColoredProductsResponse): List<Storefront.Product> {
        val productIds: ArrayList<String> = ArrayList()
        // Products with a null id, or whose converted id is null, are skipped, so the result can
        // be shorter than the response.
        coloredProducts.products.forEach { coloredProduct ->
            coloredProduct.id?.let { RawIdHelper.toProductId(it) }?.let {
                productIds.add(it)
            }
        }
        return ShopifyProductsDataSource.findProductsById(productIds)
    }
}
