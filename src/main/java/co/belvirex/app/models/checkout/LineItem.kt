/*
 * Represents one checkout line and decides whether it matches a cart item. Feature flags are read
 * on every call, so which comparison runs can change between calls.
 */
package co.belvirex.app.models.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import java.math.BigDecimal

/**
 * Data-class equality covers every constructor field, including discounts and attributes, and is
 * what the whole-item comparison relies on.
 */
data class LineItem(
    val title: String? = null,
    val quantity: Int? = null,
    val price: BigDecimal? = null,
    val compareAtPrice: BigDecimal? = null,
    val variantId: String? = null,
    val productId: String? = null,
    val id: String? = null,
    val currency: String? = null,
    val appliedDiscounts: List<Discount> = emptyList(),
    // Subscriptions data
    val sellingPlanId: String? = null,
    // Line item attributes
    val attributes: Map<String, String> = emptyMap(),
    // Strikethrough pricing
    val costPrice: BigDecimal? = null,
    val costCompareAtPrice: BigDecimal? = null
) {
    // Compares this line item with a cart item. With Shopify as the source of truth, the cart item is
    // converted to a line item and compared as a whole; otherwise variant, selling plan, attributes and,
    // when strikethrough pricing is enabled, cost prices are compared.
    fun equals(cartItem: CartItem): Boolean {
        if (FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) {
            // Title, compareAtPrice and currency are copied from this item, so they always match.
            // Quantity, price, ids, discounts, selling plan, attributes and cost prices must all
            // be equal.
            return asLineItem(cartItem) == this
        } else {
            // Null when the cart item has no subscription product or one of another type, so it
            // matches only a line item without a selling plan.
            val selectedSellingPlanId = (cartItem.subscriptionProduct as? ShopifySubscriptionProduct)?.selectedSellingPlanId

            if (variantId != RawIdHelper.rawId(cartItem.variant) ||
                sellingPlanId != selectedSellingPlanId ||
                attributes != cartItem.attributesInput.associate { it.key to it.value }) {
                return false
            }

            // BigDecimal == is scale-sensitive, so a costPrice of 1.0 does not match one of 1.00.
            val strikethroughMatches = if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
                costPrice == cartItem.costPrice && costCompareAtPrice == cartItem.costCompareAtPrice
            } else {
                true
            }

            return strikethroughMatches
        }
    }

    private fun asLineItem(cartItem: CartItem): LineItem {
        // The flag is read once, so both cost fields follow the same setting. When it is off they
        // are null, and an item holding cost prices will then not match.
        val isCartPriceStrikethroughEnabled = FeatureFlagRepository.isCartPriceStrikethroughEnabled()
        return LineItem(
            title = this.title,
            quantity = cartItem.count,
            price = cartItem.price,
            compareAtPrice = this.compareAtPrice,
            variantId = RawIdHelper.rawId(cartItem.variant),
            productId = RawIdHelper.rawId(cartItem.product),
            id = cartItem.cartItemLineId,
            currency = this.currency,
            appliedDiscounts = cartItem.discounts,
            sellingPlanId = (cartItem.subscriptionProduct as? ShopifySubscriptionProduct)?.selectedSellingPlanId,
            attributes = cartItem.attributes,
            costPrice = if (isCartPriceStrikethroughEnabled) cartItem.costPrice else null,
            costCompareAtPrice = if (isCartPriceStrikethroughEnabled) cartItem.costCompareAtPrice else null
        )
    }
}
