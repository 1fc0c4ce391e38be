/*
 * Declares Retrofit suspend calls for image-based product lookup and for fetching offers. The two
 * getProduct overloads share the offers/bb path: one POSTs image bytes in the body, and the other
 * GETs by image URL.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.syte.Offers
import co.belvirex.app.models.syte.SyteObjectFound
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SyteService {

    /**
     * payload_type defaults to image_bin. A null productSku drops the sku parameter, because
     * Retrofit leaves out null query values.
     */
    @POST("offers/bb")
    suspend fun getProduct(
        @Body body: RequestBody,
        @Query("account_id") accountId: String,
        @Query("sig") sig: String,
        @Query("payload_type") para: String = "image_bin",
        @Query("sku") productSku: String? = null
    ): Map<String, List<SyteObjectFound>>

    @GET("offers/bb")
    suspend fun getProduct(
        @Query("imageUrl") imageUrl: String,
        @Query("account_id") accountId: String,
        @Query("sig") sig: String,
        @Query("sku") productSku: String? = null
    ): Map<String, List<SyteObjectFound>>

    @GET
    suspend fun getOffers(
        @Url fullUrl: String
    ): Offers

}
