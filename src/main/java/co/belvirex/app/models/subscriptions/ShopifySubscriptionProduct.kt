/*
 * Builds the subscription interval options for a cart item from this product's Shopify selling
 * plans. getSubscriptionIntervalsList keeps only the plans whose ids appear in the variant's
 * selling plan ids, keeping the order of shopifySellingPlans. It then turns each kept plan into a
 * SubscriptionOption through createSubscriptionOption. That method pulls out the plan's raw
 * discount value and lets the plan's discount type compute the discounted price.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.sellingPlanAdjustmentPrice
import co.belvirex.app.utils.extensions.shopify.sellingPlanIds
import co.belvirex.app.utils.pokos.SubscriptionOption

import java.math.BigDecimal

data class ShopifySubscriptionProduct(
    override val id: String? = null,
    override val purchaseOption: RechargePurchaseOption? = null,
    override val image: RechargeImage? = null,
    override val discountAmount: Double? = null,
    override val selectedPurchaseType: PurchaseType? = null,
    val selectedSellingPlanId: String? = null,
    val selectedDiscountType: SubscriptionDiscountType? = null,
    val selectedShopifySubscription: String? = null,
    val shopifySellingPlans: List<ShopifySellingPlan>? = null
) : SubscriptionProduct(id, purchaseOption, image, discountAmount, selectedPurchaseType) {
    override fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption> {
        val variant = item.variant
        val allSellingPlanIds = variant.sellingPlanIds

        // A null plan list gives an empty list, and plans the variant does not offer are dropped.
        // For example, with plans A, B and C and variant ids {C, A}, the result is A then C.
        return shopifySellingPlans?.mapNotNull { plan ->
            if (plan.sellingPlanId in allSellingPlanIds) {
                createSubscriptionOption(
                    item.price.asCurrency(),
                    variant.currencyPrice,
                    plan,
                    variant.sellingPlanAdjustmentPrice
                )
            } else {
                null
            }
        }.orEmpty()
    }

    /**
     * price is the item price already formatted as currency, currentPrice is the variant's price,
     * and discountedPrice is the variant's own selling plan adjustment price, if it has one.
     */
    private fun createSubscriptionOption(
        price: String,
        currentPrice: BigDecimal,
        sellingPlan: ShopifySellingPlan,
        discountedPrice: BigDecimal?
    ): SubscriptionOption {
        // This yields the plan's discount as one BigDecimal whatever its kind. A 15 percent plan
        // gives 15, while the fixed variants give their money amount as is. A new
        // ShopifySellingPlan subclass must be added here, or this `when` stops compiling.
        val amount = when (sellingPlan) {
            is ShopifySellingPlan.SellingPlanPercentage -> BigDecimal.valueOf(sellingPlan.discountPercentage.toLong())
            is ShopifySellingPlan.SellingPlanFixedAmountOff -> sellingPlan.discountAmountOff
            is ShopifySellingPlan.SellingPlanFixedPrice -> sellingPlan.discountFixedPrice
        }

        // The discounted price comes from subscriptionDiscountType, not from the subclass. They
        // agree when the plan was built by ShopifySellingPlanDeserializer, since it picks the
        // subclass from that same field.
        return SubscriptionOption(
            purchaseType = PurchaseType.SUBSCRIPTION,
            price = price,
            discountedPrice = sellingPlan.subscriptionDiscountType.getDiscountedPrice(
                amount,
                currentPrice,
                discountedPrice
            ).asCurrency(),
            sellingPlanId = sellingPlan.sellingPlanId,
            shopifyFrequency = sellingPlan.name,
            discountAmount = amount.toDouble(),
            discountType = sellingPlan.subscriptionDiscountType
        )
    }
}
