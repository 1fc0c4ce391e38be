/*
 * Base for subscription products. It holds the shared fields and puts together the full list of
 * purchase options for a cart item. Subclasses supply the recurring intervals through
 * getSubscriptionIntervalsList. getSubscriptionOptions uses that list as is for subscription-only
 * products, or puts a one-time option in front of it otherwise.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.enums.recharge.isSubscriptionOnly
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.pokos.SubscriptionOption

import kotlin.jvm.Transient

abstract class SubscriptionProduct(
    @Transient open val id: String?,
    @Transient open val purchaseOption: RechargePurchaseOption?,
    @Transient open val image: RechargeImage?,
    @Transient open val discountAmount: Double?,
    @Transient open val selectedPurchaseType: PurchaseType?
) {
    /**
     * Get subscription options, list of SubscriptionOption
     * Depending on if SubscriptionOnly or One-time, we add the one-time option or not
     */
    fun getSubscriptionOptions(item: CartItem): List<SubscriptionOption> {
        // Subclasses compute the intervals first, so both branches return the same interval list.
        val subscriptionIntervalsList = getSubscriptionIntervalsList(item)
        return if (purchaseOption.isSubscriptionOnly()) {
            subscriptionIntervalsList
        } else {
            // The one-time option always comes first, at the item's formatted price with no
            // discount. For example, two matching plans give three options.
            listOf(
                SubscriptionOption(
                    purchaseType = PurchaseType.ONE_TIME,
                    price = item.price.asCurrency(),
                )
            ) + subscriptionIntervalsList
        }
    }

    /**
     * Get subscription intervals, list of SubscriptionOption
     */
    abstract fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption>
}
