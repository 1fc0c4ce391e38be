/*
 * Posts a queue poll request to the Shopify GraphQL endpoint for the configured API version and
 * returns the decoded response data.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.checkout.polling.QueuePollRequest
import co.belvirex.app.models.checkout.polling.QueuePollResponseData
import co.belvirex.app.utils.constants.ShopifyConstants
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopifyQueuePollService {

    @POST("api/${ShopifyConstants.SHOPIFY_GRAPHQL_VERSION}/graphql")
    suspend fun poll(@Body request: QueuePollRequest): QueuePollResponseData
}
