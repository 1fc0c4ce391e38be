/*
 * Declares one suspending Retrofit POST to the shared integration dispatch function, decoding the
 * result as order-tracking data.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingResult
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderTrackingService {
    /**
     * Same function as CartSyncService; the IntegrationRequest body selects the action.
     */
    @POST("functions/integrations_dispatchAction")
    suspend fun fetchOrderTrackingData(@Body postParams: IntegrationRequest): IntegrationResponse<OrderTrackingResult>
}
