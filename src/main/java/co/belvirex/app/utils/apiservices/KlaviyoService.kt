/*
 * Retrofit service for Klaviyo's back-in-stock signup, posting a form-encoded request.
 */
package co.belvirex.app.utils.apiservices

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KlaviyoService {

    /**
     * Returns an unexecuted Call, so the caller chooses when to run it and can cancel it.
     */
    @FormUrlEncoded
    @POST("/onsite/components/back-in-stock/subscribe")
    fun subscribeToBIS(
        @Field("a") siteId: String,
        @Field("email") email: String,
        @Field("variant") variantId: String,
        @Field("platform") platform: String
    ): Call<ResponseBody>
}
