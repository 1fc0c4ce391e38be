/*
 * Fetches shop data by posting the Storefront GraphQL shop query to a CDN base URL, with the
 * access token sent as a header. The raw JSON reply is parsed by the Shopify GraphQL support
 * classes into a `Storefront.QueryRoot` and then mapped to a `BelvirexShop`. A new Retrofit client
 * is built on every fetch.
 */
package co.belvirex.app.utils.dataSources.shop

import co.belvirex.app.utils.extensions.shopify.toBelvirexShop
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appstartup.BelvirexCDNRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexShop

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.TopLevelResponse

import okhttp3.ResponseBody

/**
 * Fetches information about the shop from the
 * use of the [BelvirexShopService].
 */
class BelvirexShopDataSource(
    private val shopQueries: ShopQueries = ShopQueries,
    private val belvirexCDNRepository: BelvirexCDNRepository = BelvirexCDNRepository(),
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
) {

    companion object {
        /**
         * Appended to the base URL as an encoded path, so its slashes stay as path separators.
         */
        private const val SHOPIFY_GRAPHQL_PATH = "api/2024-04/graphql"
        /**
         * The request body takes the form {"query": "<GraphQL text>"}.
         */
        private const val GRAPHQL_QUERY_PARAM = "query"
    }

    suspend fun fetchShop(shopName: String?, shopifyAccessToken: String?): BelvirexShop {
        val baseUrl = belvirexCDNRepository.getShopifyCDNUrl()

        // All three values are checked before any network call; a missing one stops the fetch with
        // an exception.
        if (baseUrl == null || shopName == null || shopifyAccessToken == null) {
            throw AsyncException.NullDataException("Base URL, shop name and access token must not be null")
        }

        val response = getClient(baseUrl, shopifyAccessToken)
            .fetchShop(
                graphqlEndpoint = SHOPIFY_GRAPHQL_PATH,
                shopName = shopName,
                query = JsonObject().apply {
                    this.addProperty(GRAPHQL_QUERY_PARAM, shopQueries.fetchShopQuery().toString())
                }
            )
            .responseToShopifyQueryRoot()

        return response.toBelvirexShop()
    }

    /**
     * Every request carries the storefront token plus JSON Accept and Content-Type headers.
     */
    private fun getClient(baseUrl: String, shopifyAccessToken: String): BelvirexShopService {
        return retrofitHelper.createClient(
            baseUrl = baseUrl,
            headers = listOf(
                "X-Shopify-Storefront-Access-Token" to shopifyAccessToken,
                "Accept" to "application/json",
                "Content-Type" to "application/json"
            )
        )
            .create(BelvirexShopService::class.java)
    }

    private fun ResponseBody.responseToShopifyQueryRoot(): Storefront.QueryRoot {
        // A body that is not a JSON object becomes null before it is wrapped in the top-level
        // response.
        return (JsonParser.parseReader(JsonReader(this.charStream())) as? JsonObject)
            .let(::TopLevelResponse).let(Storefront::QueryResponse).data
    }
}
