/*
 * Declares polling a checkout queue token to completion, and cancelling that polling.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

interface ShopifyCheckoutQueuePollDataSourceInterface {
    /**
     * The delay is in milliseconds; the default of zero polls at once.
     */
    suspend fun queuePollCreateCheckout(queueToken: String, delay: Long = 0): String
    fun cancelQueuePollCreateCheckout()
}
