/*
 * Declares one suspending Retrofit POST asking a backend function for stores with pickup
 * availability, with the reply wrapped in GenericResponse.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.storeLocator.requests.BelvirexInventoryRequest
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryResponse
import co.belvirex.utilities.models.GenericResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BelvirexInventoryService {

    /**
     * Without a leading slash, this path resolves under the base URL's own path.
     */
    @POST("functions/integrations_bopis_getStoreWithPickupAvailability")
    suspend fun getStoreWithPickupAvailability(@Body body: BelvirexInventoryRequest): GenericResponse<BelvirexInventoryResponse>
}
