/*
 * Declares one Retrofit suspend GET call that puts the appId argument into the path and parses the
 * result as Versions.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.versions.Versions
import retrofit2.http.GET
import retrofit2.http.Path

interface BelvirexMobileVersionsService {

    @GET("v1/versions/{appId}")
    suspend fun fetch(@Path("appId") appId: String): Versions

}
