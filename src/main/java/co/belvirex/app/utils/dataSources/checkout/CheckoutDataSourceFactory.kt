/*
 * Picks the checkout backend for a cart from its first subscription item's product and the cart v2
 * feature flag; callers then run the whole checkout through the returned
 * CheckoutDataSourceInterface.
 */
package co.belvirex.app.utils.dataSources.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.legacyrecharge.LegacyRechargeCheckoutDataSource
import co.belvirex.commondomain.featureflags.FeatureFlagRepository

object CheckoutDataSourceFactory {
    fun dataSourceForCart(cartItems: List<CartItem>): CheckoutDataSourceInterface {
        // Only the first subscription item is checked, so a LegacyRechargeProduct on a later
        // subscription item does not select the Recharge backend.
        val firstSubscriptionCartItem = cartItems.firstOrNull { it.isSubscription }
        val subscriptionProduct = firstSubscriptionCartItem?.subscriptionProduct
        val isCartV2Enabled = FeatureFlagRepository.isCartV2Enabled()
        return when {
            // 1. Check Legacy Recharge subscription products
            subscriptionProduct is LegacyRechargeProduct -> LegacyRechargeCheckoutDataSource

            // 2. No subscription product and cart v2 flag is false
            subscriptionProduct == null && !isCartV2Enabled -> ShopifyCheckoutDataSource

            // 3. Other subscription products, or cart v2 enabled
            else -> ShopifyCartDataSource
        }
    }
}
