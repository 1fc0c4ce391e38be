/*
 * Declares one suspending Retrofit POST to the shared integration dispatch function, decoding the
 * result as cart-sync data.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.settings.integrations.cartsync.CartSyncResult
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CartSyncService {

    /**
     * OrderTrackingService posts to this same function, so only the request body tells the two
     * actions apart.
     */
    @POST("functions/integrations_dispatchAction")
    suspend fun fetchIntegrationData(@Body postParams: IntegrationRequest): IntegrationResponse<CartSyncResult>
}
