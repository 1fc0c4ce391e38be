/*
 * Declares three calls that return Retrofit Call objects instead of suspending, so the caller must
 * execute or enqueue each one and handle the response itself.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistRemoveRequestBody
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistRequestBody
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit Service class for Simplistic to manage wishlist.
 */
interface SimplisticWishlistService {

    @POST("add/")
    fun addVariant(@Body requestBody: SimplisticWishlistRequestBody): Call<SimplisticWishlistResponse>

    /**
     * Reads the wishlist but is still sent as a POST, with customer_id and ctk as query parameters
     * and no request body.
     */
    @POST("get/")
    fun getWishlist(@Query("customer_id") customerId: String, @Query("ctk") ctk: String): Call<SimplisticWishlistResponse>

    /**
     * Takes its own remove body type, separate from the body used by addVariant.
     */
    @POST("remove/")
    fun removeVariant(@Body requestBody: SimplisticWishlistRemoveRequestBody): Call<SimplisticWishlistResponse>
}
