/*
 * Declares one suspending Retrofit POST asking a backend function to generate Swym registration
 * IDs, returned wrapped in GenericResponse.
 */
package co.belvirex.app.utils.services

import co.belvirex.datamodel.models.wishlist.swym.SwymIntegrationRequest
import co.belvirex.datamodel.models.wishlist.swym.SwymIntegrationResponse
import co.belvirex.utilities.models.GenericResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SwymRegIdService {

    @POST("functions/integrations_swym_generateRegId")
    suspend fun fetchSwymIds(@Body postParams: SwymIntegrationRequest): GenericResponse<SwymIntegrationResponse>
}
