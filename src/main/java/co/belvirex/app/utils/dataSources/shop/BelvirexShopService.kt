/*
 * Declares the Retrofit call that posts a GraphQL body to a configurable path, passing the shop
 * name as a query parameter.
 */
package co.belvirex.app.utils.dataSources.shop

import com.google.gson.JsonObject

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Fetches commerce information from the CDN that
 * `Belvirex` provides.
 */
interface BelvirexShopService {

    /**
     * With encoded=true, slashes in the endpoint are not escaped.
     */
    @POST("{graphqlEndpoint}")
    suspend fun fetchShop(
        @Path(value = "graphqlEndpoint", encoded = true) graphqlEndpoint: String,
        @Query(value = "shopName") shopName: String,
        @Body query: JsonObject
    ): ResponseBody
}
