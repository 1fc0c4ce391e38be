/*
 * Holds one checkout or cart snapshot as an immutable data class and derives totals, discount
 * lists and id forms from its stored fields on each read. The analytics mappers reuse those
 * getters: the checkout model draws on itemsCount, products, totalDiscountsValue and
 * totalGiftCardValue. Cart and checkout ids are told apart by the same substring test in cartRawId
 * and the checkout mapper.
 */
package co.belvirex.app.models.checkout

import co.belvirex.app.analytics.models.AddressAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal

/**
 * All properties have defaults, so a bare Checkout() is valid, and equality and copy cover only
 * these constructor fields, not the getters below.
 */
data class Checkout(
    val id: String = "",
    val appliedGiftCards: List<GiftCard> = listOf(),
    val shippingRates: List<ShippingRate> = listOf(),
    val currencyCode: String? = null,
    val email: String? = null,
    val lineItems: List<LineItem> = listOf(),
    val note: String? = null,
    val orderId: String? = null,
    val paymentDue: Money? = null,
    val ready: Boolean? = null,
    val requiresShipping: Boolean? = null,
    val shippingAddress: BelvirexAddress? = null,
    val appliedDiscounts: List<Discount> = listOf(),
    val shippingLine: ShippingRate? = null,
    val subtotalPrice: Money? = null,
    val totalPrice: Money? = null,
    val totalTax: Money? = null,
    val totalDuties: Money? = null,
    val webUrl: String? = null,
    val insuranceQuoteId: String? = null,
    val customAttributes: List<Pair<String, String>>? = null,
    val taxesIncluded: Boolean? = null,
    val originalSubtotalPrice: Money? = null
) {
    /**
     * When no shipping address is set, the fallback carries only the checkout email, so callers
     * always get a non-null address.
     */
    val shippingCheckoutAddress: BelvirexAddress get() = shippingAddress ?: BelvirexAddress(email = email)
    val itemsCount get() = lineItems.sumOf { it.quantity.orZero() }.orZero()
    /**
     * Gift cards with no used amount, or no amount inside it, add zero; amounts of 10.00 and null
     * sum to 10.00.
     */
    val totalGiftCardValue: BigDecimal
        get() = appliedGiftCards.sumOf {
            it.presentmentAmountUsed?.amount?.let { amount -> BigDecimal(amount) } ?: BigDecimal.ZERO
        }
    val totalDiscountsValue: BigDecimal
        get() = appliedDiscounts.sumOf { it.value.orZero() }
    /**
     * Items without a variantId are dropped, so this list can be shorter than lineItems.
     */
    val lineItemVariants: List<String>
        get() = lineItems.mapNotNull { it.variantId?.let { variantId -> RawIdHelper.toVariantId(variantId) } }
    /**
     * Returns the same list as lineItems, not a filtered one.
     */
    val products: List<LineItem> get() = lineItems
    
    /**
     * Get the list of codes from applied discounts that are applicable
     */
    val applicableDiscountCodes: List<String>
        get() = appliedDiscounts
            .filter { it.applicable == true && !it.code.isNullOrBlank() }
            .map { it.code!! }
            .distinct()
    
    /** Distinct discount codes (code-based + automatic) for display. */
    val discountDisplayNames: List<String>
        get() = appliedDiscounts.mapNotNull { discount ->
            when (discount) {
                is Discount.CodeDiscount -> discount.code?.takeIf { discount.applicable == true }
                is Discount.AutomaticDiscount -> discount.code
            }
        }.distinct()
    
    /** Returns true if this checkout has a discount with the given code (case-insensitive). */
    fun hasDiscountCode(code: String?): Boolean {
        if (code == null) return false
        // A discount with a null code never matches, and the applicable flag is not checked,
        // unlike applicableDiscountCodes; "SAVE10" matches "save10".
        return appliedDiscounts.any { it.code?.equals(code, ignoreCase = true) == true }
    }
    
    /** Automatic discounts among the applied discounts. */
    val automaticDiscounts: List<Discount.AutomaticDiscount>
        get() = appliedDiscounts.filterIsInstance<Discount.AutomaticDiscount>()

    /** Returns the cart raw ID extracted from id, or null if not a cart. */
    val cartRawId: String?
        get() = if (id.contains("gid://shopify/Cart/")) RawIdHelper.toRawCheckoutOrCartId(id) else null

    fun toCheckoutAnalyticsModel(rawIdHelper: RawIdHelperInterface): CheckoutAnalyticsModel {
        // The raw id is computed once through the injected helper and sent to exactly one of
        // checkoutRawId or cartRawId, chosen by the isCart test.
        val rawCheckoutOrCartId = rawIdHelper.toRawCheckoutOrCartId(id)
        val isCart = id.contains("gid://shopify/Cart/")
        // discountCodes lists every non-null code, including non-applicable ones and duplicates,
        // unlike applicableDiscountCodes.
        return CheckoutAnalyticsModel(
            id = id,
            rawId = rawCheckoutOrCartId,
            currencyCode = currencyCode,
            paymentDue = paymentDue?.amountAsDecimal,
            subTotalPrice = subtotalPrice?.amount?.toDouble(),
            productCount = itemsCount,
            productList = products.map { it.title.orEmpty() },
            productIds = products.map { it.productId.orEmpty() },
            totalDiscountAmount = totalDiscountsValue.toDouble(),
            totalGiftCardAmountApplied = totalGiftCardValue.toDouble(),
            checkoutRawId = if (!isCart) rawCheckoutOrCartId else null,
            cartRawId = if (isCart) rawCheckoutOrCartId else null,
            discountCodes = appliedDiscounts.mapNotNull { it.code },
        )
    }

    fun toAddressAnalyticsModel(): AddressAnalyticsModel {
        // Every field is null when shippingAddress is null, because this skips the email-only
        // fallback used by shippingCheckoutAddress.
        return AddressAnalyticsModel(
            city = this.shippingAddress?.city,
            province = this.shippingAddress?.state,
            provinceCode = this.shippingAddress?.stateCode,
            country = this.shippingAddress?.countryName,
            countryCode = this.shippingAddress?.countryCode,
            zip = this.shippingAddress?.zipcode,
            address = this.shippingAddress?.address,
            name = this.shippingAddress?.fullName
        )
    }

    /**
     * Check that the first line item's currency matches the checkout currency.
     */
    fun lineItemsMatchCurrency(): Boolean {
        // Only the first item is checked; with no line items this is true only when currencyCode
        // is also null.
        return lineItems.firstOrNull()?.currency == currencyCode
    }
}
