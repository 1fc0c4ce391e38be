package co.belvirex.app.utils.dataSources.subscription

import co.belvirex.app.models.subscriptions.SubscriptionProduct

/**
 * The products that can be bought as a subscription.
 */
interface SubscriptionProductsDataSourceInterface {
    fun isEnabled(): Boolean
    suspend fun init(applicationId: String)
    suspend fun fetchSubscriptionProduct(productId: String): SubscriptionProduct?
}
