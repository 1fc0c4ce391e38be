/*
 * Declares form-encoded POST calls to server functions that identify or delete a user for an app.
 * The first versions send Shopify customer id, tokens and prefix. The V2 versions send only the
 * app id and a customer access token, plus its expiration when identifying. Identify calls return
 * a Call that the caller must execute or enqueue to get the RechargeAuthResponse. Delete calls are
 * suspend functions that return no body.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.recharge.RechargeAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BelvirexUserService {

    // Users
    @FormUrlEncoded
    @POST("functions/auth_identifyUser")
    fun identifyUser(
        @Field("appId") appId: String,
        @Field("customerId") shopifyUserId: String,
        @Field("customerAccessToken") shopifyCustomerAccessToken: String,
        @Field("expiration") shopifyTokenExpiresAt: String,
        @Field("shopifyAccessToken") shopifyAccessToken: String,
        @Field("shopifyPrefix") shopifyPrefix: String
    ): Call<RechargeAuthResponse>

    @FormUrlEncoded
    @POST("functions/auth_identifyUserV2")
    fun identifyUserV2(
        @Field("appId") appId: String,
        @Field("accessToken") customerAccessToken: String,
        @Field("expiration") shopifyTokenExpiresAt: String
    ): Call<RechargeAuthResponse>

    @FormUrlEncoded
    @POST("functions/admin_deleteUser")
    suspend fun deleteUser(
        @Field("appId") appId: String,
        @Field("shopifyUserId") shopifyUserId: String,
        @Field("customerToken") customerAccessToken: String,
        @Field("storefrontToken") storefrontToken: String
    )

    @FormUrlEncoded
    @POST("functions/auth_deleteUserV2")
    suspend fun deleteUserV2(
        @Field("appId") appId: String,
        @Field("accessToken") customerAccessToken: String
    )
}
