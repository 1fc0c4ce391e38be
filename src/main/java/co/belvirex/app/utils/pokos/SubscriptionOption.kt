/*
 * Describes one purchase choice for a product: its purchase type, prices, discount, delivery
 * interval, Shopify frequency and selling plan id. getFrequency builds the cadence text from the
 * Shopify frequency when that data source is enabled, and otherwise from the interval unit and
 * count.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.R
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

data class SubscriptionOption(
    val purchaseType: PurchaseType,
    val price: String?,
    val discountedPrice: String? = null,
    val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    val orderInterval: Int? = null,
    val discountAmount: Double? = null,
    val shopifyFrequency: String? = null,
    val sellingPlanId: String? = null,
    val discountType: SubscriptionDiscountType? = SubscriptionDiscountType.PERCENTAGE
) {
    fun getFrequency(resourceRepository: ResourceRepositoryInterface): String? {
        return if (ShopifySubscriptionProductsDataSource.isEnabled()) {
            // Returns an empty string, not null, when the Shopify frequency is missing.
            shopifyFrequency ?: ""
        } else {
            // Yields null unless both the unit's plural resource and the interval are set; an
            // interval of 2 is passed as both the plural selector and the format argument.
            safeLet(
                orderIntervalUnit?.quantityStringRes,
                orderInterval
            ) { quantityStringRes, quantity ->
                resourceRepository.getQuantityString(
                    quantityStringRes,
                    quantity,
                    quantity
                )
            }?.let {
                resourceRepository.getString(
                    R.string.subscriptions_subscribe_every,
                    it
                )
            }
        }
    }
}
