package co.belvirex.app.ugc.data.integrations.yotpo

import co.belvirex.app.ugc.data.integrations.yotpo.models.YotpoUGCResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Yotpo's UGC widget API (IntegrationValues.YOTPO_UGC + the integration's key): the photos tagged with a product, or
 * those of an album.
 */
interface YotpoUGCService {

    @GET("albums/product/{productId}")
    suspend fun getProductImages(
        @Path("productId") productId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): YotpoUGCResult

    @GET("albums/by_name")
    suspend fun getPhotosByAlbum(
        @Query("album_name") album: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): YotpoUGCResult
}
