/*
 * Retrofit endpoint that fetches store locations, with the whole request path supplied by the
 * caller.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.storeLocator.responses.BelvirexStoreLocationsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BelvirexStoreLocationService {
    @GET("{storePath}")
    suspend fun stores(@Path("storePath") storePath: String): BelvirexStoreLocationsResponse
}
