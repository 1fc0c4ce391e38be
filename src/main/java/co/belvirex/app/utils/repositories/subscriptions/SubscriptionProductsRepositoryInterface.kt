/*
 * Contract for subscription-product lookup by raw product id, plus an enabled check, backend init
 * and a Shopify-support flag.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.SubscriptionProduct

interface SubscriptionProductsRepositoryInterface{
    fun isEnabled() : Boolean
    suspend fun init()
    suspend fun getSubscriptionProduct(productRawId: String): SubscriptionProduct?
    val supportsShopifySubscriptions: Boolean
}
