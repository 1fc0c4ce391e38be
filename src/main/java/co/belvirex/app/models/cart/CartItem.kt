/*
 * Models one cart line built from a Shopify Storefront product and variant, plus optional
 * subscription, free-gift, discount and attribute data. Pricing starts from the variant price:
 * discountedPrice picks either a subscription price or a promo price read from mutableAttributes,
 * and subtotal and isDiscounted build on that choice. Equality and hashing use the product and
 * variant ids, subscription, gift type and fixed attributes, and ignore count, mutableAttributes
 * and the line id. asPersistableCartItem, attributesInput and toCartItemAnalyticsModel turn the
 * line into storage, checkout-input and analytics forms.
 */
package co.belvirex.app.models.cart

import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.dataSources.storelocator.BelvirexStoreLocatorDataSource
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.sellingPlanAdjustmentPrice
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.numbers.zeroIsNull

import com.shopify.buy3.Storefront

import java.math.BigDecimal
import java.math.RoundingMode

data class CartItem(
    val product: Storefront.Product,
    var variant: Storefront.ProductVariant,
    var count: Int = 1, // variant count
    var mutableAttributes: Map<String, String> = mutableMapOf(),
    var subscriptionProduct: SubscriptionProduct? = null,
    val freeGiftType: FreeGiftType? = null,
    val giftThreshold: BigDecimal? = null,
    val attributes: Map<String, String> = mapOf(),
    var isFavorited: Boolean = false,
    var cartItemLineId: String? = null,
    val orderProtectionQuoteId: String? = null,
    val discounts: List<Discount> = emptyList(),
    val costPrice: BigDecimal? = null,
    val costCompareAtPrice: BigDecimal? = null
) {

    /**
     * Set once at construction; freeGiftType is a val, so the flag cannot drift from it.
     */
    val isFreeGift: Boolean = freeGiftType != null

    /**
     * setOfNotNull leaves the set empty when lineItemKey is null, and then
     * persistableCustomAttributes filters out nothing.
     */
    private val nonPersistableKeys = setOfNotNull(BelvirexStoreLocatorDataSource.lineItemKey)

    /**
     * Compares raw ids rather than full Storefront ids, delegating to the String overload.
     */
    fun equals(product: Storefront.Product, variant: Storefront.ProductVariant): Boolean {
        return equals(product, RawIdHelper.rawId(variant))
    }

    /**
     * Both product and variant must match; a null variantId matches only when this variant's raw
     * id is also null.
     */
    fun equals(product: Storefront.Product, variantId: String?): Boolean {
        return RawIdHelper.rawId(product) == RawIdHelper.rawId(this@CartItem.product) &&
                variantId == RawIdHelper.rawId(this@CartItem.variant)
    }

    /**
     * Two lines that differ only in count, mutableAttributes, favourite state or line id are
     * equal, so callers can find an existing line and change its quantity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CartItem) {
            this.product.id == other.product.id &&
                    this.variant.id == other.variant.id &&
                    this.subscriptionProduct == other.subscriptionProduct &&
                    this.freeGiftType == other.freeGiftType &&
                    attributes == other.attributes
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal items hash alike. Reassigning
        // variant or subscriptionProduct changes the hash of an item held in a hash-based
        // collection.
        return listOf(product.id, variant.id, subscriptionProduct, freeGiftType, attributes).hashCode()
    }

    /**
     * Converts this CartItem to a PersistableCartItem for storage
     */
    val asPersistableCartItem: PersistableCartItem
        get() = PersistableCartItem(
            product.id.toString(),
            variant.id.toString(),
            count,
            persistableCustomAttributes(),
            null,
            subscriptionProduct,
            freeGiftType,
            giftThreshold,
            attributes,
            orderProtectionQuoteId
        )

    /**
     * Converts the custom / mutable attributes and the attributes of this CartItem to a list of AttributeInputs
     */
    val attributesInput: List<Storefront.AttributeInput>
        get() = mutableAttributes.map { Storefront.AttributeInput(it.key, it.value) } +
                attributes.map { Storefront.AttributeInput(it.key, it.value) }

    /**
     * Base unit price; every other price here falls back to it.
     */
    val price: BigDecimal get() = variant.currencyPrice

    /**
     * Indicates whether this product is a route protection product.
     */
    val isRouteProtection: Boolean
        get() = product.productType == "Insurance"

    /**
     * Indicates whether this product has a discounted price, or a cost price below its compare-at price.
     */
    val isDiscounted: Boolean
        get() {
            // Any subscription or promo price that differs from price counts as a discount,
            // whatever the feature flag says.
            if (discountedPrice != null) return true
            // The cost-price comparison below applies only while this flag is on.
            if (!FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
                return false
            }
            // Both cost prices are needed: 8 against 10 gives true, and 10 against 10 gives false.
            val retail = costPrice ?: return false
            val compareAt = costCompareAtPrice ?: return false
            return retail < compareAt
        }

    /**
     * Indicates whether this product is a subscription.
     */
    val isSubscription: Boolean
        get() {
            // A null subscriptionProduct yields null, which never equals SUBSCRIPTION.
            val selectedPurchaseType = subscriptionProduct?.selectedPurchaseType
            return selectedPurchaseType == PurchaseType.SUBSCRIPTION
        }

    /**
     * The discounted price of a single unit to be displayed above the price of the line.
     */
    val discountedPrice: BigDecimal?
        get() {
            // Subscription pricing takes precedence, so promo attributes are ignored on
            // subscription lines.
            val candidate = when {
                isSubscription -> rechargePrice
                isYMPromoBanner -> ymPromoBannerPrice
                else -> null
            }
            // A candidate equal to price is dropped, so a subscription with no discount gives
            // null. BigDecimal equality depends on scale, so 10.0 and 10.00 count as different.
            return candidate?.takeIf { it != price }
        }

    /**
     * Only lines carrying both promo attributes get a message.
     */
    val discountMessage: String?
        get() = if (isYMPromoBanner) ymPromoBannerDiscountMessage else null

    /*
     * Calculates the subtotal of the line.
     * For subscriptions, this applies the subscription discount to each item
     * before calculating the subtotal.
     */
    val subtotal: BigDecimal
        get() {
            val finalPrice = when {
                // A null or zero discounted price becomes null and falls back to price. A
                // subscription at 8 with count 3 gives 24. Promo lines always use the full price
                // here.
                isSubscription -> discountedPrice.orZero().zeroIsNull() ?: price
                else -> price
            }
            return finalPrice.multiply(count.toBigDecimal())
        }

    /**
     * Never null; it equals the variant price when no subscription discount applies.
     */
    val rechargePrice: BigDecimal
        get() = this.subscriptionDiscountedPrice

    fun toCartItemAnalyticsModel(): CartItemAnalyticsModel {
        // Empty attribute maps are sent as null rather than as empty maps.
        return CartItemAnalyticsModel(
            id = RawIdHelper.rawId(product),
            variantId = RawIdHelper.rawId(variant),
            variantName = variant.title,
            handle = product.handle,
            price = price,
            count = count,
            sku = variant.sku,
            url = product.onlineStoreUrl,
            imageUrl = variant.image?.getImageUrl(),
            productName = product.getFormattedTitle(),
            productType = product.productType,
            attributes = attributes.takeIf { it.isNotEmpty() },
            mutableAttributes = mutableAttributes.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * Determines the price of a single unit after discounting, depending on whether the
     * subscription is a Shopify selling plan product or a legacy Recharge product.
     */
    private val subscriptionDiscountedPrice: BigDecimal
        get() {
            // The local copy lets the `is` checks smart-cast the subscription type.
            val product = subscriptionProduct

            return if (product is ShopifySubscriptionProduct) {
                product.run {
                    // safeLet runs the block only when both the discount type and the amount are
                    // non-null; otherwise the variant price is used.
                    safeLet(selectedDiscountType, discountAmount) { type, amount ->
                        type.getDiscountedPrice(
                            amount.toString().toBigDecimal(),
                            this@CartItem.variant.currencyPrice,
                            this@CartItem.variant.sellingPlanAdjustmentPrice
                        )
                    }
                } ?: variant.currencyPrice
            } else if (product is LegacyRechargeProduct) {
                // The amount is read as a percentage: 15 becomes 0.15, so a price of 20 gives 17.
                // BigDecimal(Double) keeps the double's binary expansion, and the result is not
                // rounded here.
                val discountAmount = product.discountAmount.orZero() / 100.0
                variant.currencyPrice * BigDecimal(1 - discountAmount)
            } else {
                variant.currencyPrice
            }
        }

    private val isYMPromoBanner: Boolean
        get() {
            // Both promo keys must be present; either one alone does not mark the line as a promo.
            val hasAll = mutableAttributes.isNotEmpty() && mutableAttributes.containsKey("_discounted_price") && mutableAttributes.containsKey("_discounts")
            return hasAll
        }

    private val ymPromoBannerPrice: BigDecimal?
        get() {
            // An unparsable value yields null instead of throwing.
            val totalPrice: BigDecimal? = try {
                mutableAttributes["_discounted_price"]?.let { BigDecimal(it) }
            } catch (e: Exception) {
                null
            }
            // The attribute holds the line total, so it is divided down to a unit price.
            return totalPrice?.let { perItemPrice(it) }
        }

    /**
     * A count of zero or below yields null instead of dividing. The result keeps the scale of
     * price with HALF_EVEN rounding, so 10.00 with count 3 gives 3.33.
     */
    private fun perItemPrice(price: BigDecimal): BigDecimal? {
        return count.toBigDecimal()
            .takeIf { it > 0.toBigDecimal() }
            ?.let { price.divide(it, RoundingMode.HALF_EVEN) }
    }

    private val ymPromoBannerDiscountMessage: String?
        get() {
            // Entries are split on ";;;" and their fields on ";", and the second field is the
            // title. For example, "a;Spring;;;b;VIP" gives "Spring\nVIP". Entries with no second
            // field, or an empty one, are skipped, and null is returned if none remain.
            val raw = mutableAttributes["_discounts"] ?: return null
            val titles = raw.split(";;;").mapNotNull { discount ->
                discount.split(";").getOrNull(1)?.takeIf { it.isNotEmpty() }
            }
            return titles.takeIf { it.isNotEmpty() }?.joinToString("\n")
        }

    /**
     * Custom attributes only to be saved to persistable items
     * We don't want to persist attributes such as store location IDs
     * that are not relevant to persist across sessions.
     */
    private fun persistableCustomAttributes(): Map<String, String> =
        mutableAttributes.filterKeys { it !in nonPersistableKeys }
}
