/*
 * Retrofit interface that reads the CDN's static network configuration JSON.
 */
package co.belvirex.app.utils.repositories.appstartup

import retrofit2.http.GET

interface BelvirexCDNService {

    @GET("mobile/static/network.json")
    suspend fun network(): BelvirexStaticNetworkResponse
}
