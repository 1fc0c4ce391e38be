/*
 * Models a selling plan as one of three closed variants, each holding its discount value in the
 * form that kind needs: a whole-number percentage, a fixed price or an amount off. The base
 * properties are marked transient, so Gson skips the base fields and reads the values from the
 * overriding subclass fields. Because the hierarchy is sealed, a `when` over it can cover every
 * variant without an else branch.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.utils.enums.SubscriptionDiscountType

import java.math.BigDecimal

import kotlin.jvm.Transient

sealed class ShopifySellingPlan(
    @Transient open val sellingPlanId: String,
    @Transient open val name: String,
    @Transient open val subscriptionDiscountType: SubscriptionDiscountType
) {
    /**
     * The percentage is an Int, so fractional percentages cannot be represented.
     */
    class SellingPlanPercentage(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountPercentage: Int,
    ) : ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)

    class SellingPlanFixedPrice(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountFixedPrice: BigDecimal
    ) : ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)

    class SellingPlanFixedAmountOff(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountAmountOff: BigDecimal
    ) : ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)
}
