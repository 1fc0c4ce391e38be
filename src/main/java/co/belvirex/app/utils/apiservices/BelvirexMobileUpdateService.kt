/*
 * Declares one Retrofit suspend GET call that fetches a MinVersionsResponse from a fixed Android
 * path.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.minversions.MinVersionsResponse
import retrofit2.http.GET

interface BelvirexMobileUpdateService {

    @GET("mobile/minVersions/OpkE2OQ0Rk/android")
    suspend fun fetchMinVersions(): MinVersionsResponse

}
