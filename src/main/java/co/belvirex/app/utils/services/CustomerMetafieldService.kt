/*
 * Declares one suspending POST that sends customer metafield updates and reads no reply.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.metafields.UpdateCustomerMetafieldsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerMetafieldService {

    /**
     * A leading slash resolves this from the host root, ignoring any path in the base URL.
     */
    @POST("/public/v1/customer-metafields")
    suspend fun updateCustomerMetafields(@Body params: UpdateCustomerMetafieldsRequest)
}
