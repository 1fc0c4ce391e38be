/*
 * Turns a Storefront checkout response into the app's Checkout model and derives item counts and
 * product lists from its line items. asCheckout maps each nullable field, and it uses
 * getAppliedDiscounts to merge shipping discounts and line-item discounts into one list.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

/**
 * Sums quantities rather than counting lines, so two lines with quantities 2 and 3 give 5.
 */
val Storefront.Checkout.itemsCount
    get() = lineItems.edges.sumOf {
        it.node.quantity
    }

val Storefront.Checkout.products
    get() = lineItems.edges.map { it.node }

/**
 * Missing lists become empty lists, line items whose asLineItem result is null are dropped, and
 * customAttributes becomes null rather than an empty list when there are no attributes.
 */
fun Storefront.Checkout.asCheckout() = Checkout(
    id = id.toString(),
    appliedGiftCards = appliedGiftCards?.asGiftCards() ?: emptyList(),
    shippingRates = availableShippingRates?.shippingRates?.asShippingRates() ?: emptyList(),
    currencyCode = currencyCode?.name,
    email = email,
    lineItems = lineItems?.edges?.mapNotNull { it.node.asLineItem() } ?: emptyList(),
    note = note,
    orderId = order?.id?.toString(),
    paymentDue = paymentDue?.asMoney(),
    ready = ready,
    requiresShipping = requiresShipping,
    shippingAddress = shippingAddress?.asBelvirexAddress(email),
    appliedDiscounts = getAppliedDiscounts(),
    shippingLine = shippingLine?.asShippingRate(),
    subtotalPrice = lineItemsSubtotalPrice?.asMoney(),
    totalPrice = totalPrice?.asMoney(),
    totalTax = totalTax?.asMoney(),
    totalDuties = totalDuties?.asMoney(),
    webUrl = webUrl,
    customAttributes = customAttributes?.map { it.key to it.value }?.takeIf { it.isNotEmpty() }
)

private fun Storefront.Checkout.getAppliedDiscounts(): List<Discount> {
    // When no shipping allocation yields a discount, fall back to applicable shipping-line code discounts
    val shippingDiscounts = shippingDiscountAllocations
        ?.mapNotNull { it.asDiscount() }
        ?.takeIf { it.isNotEmpty() }
        ?: discountApplications
            ?.edges
            ?.map { it.node }
            ?.filterIsInstance<Storefront.DiscountCodeApplication>()
            ?.filter { it.targetType == Storefront.DiscountApplicationTargetType.SHIPPING_LINE }
            ?.filter { it.applicable.orFalse() }
            ?.map {
                // Only a code and its applicability are carried here, because these come from
                // discount applications and not from allocations with amounts.
                Discount.CodeDiscount(
                    code = it.code,
                    value = null,
                    applicable = it.applicable
                )
            }
        ?: listOf()

    val allocations = mutableListOf<Storefront.DiscountAllocation>()

    lineItems
        ?.edges
        ?.forEach {
            // Null edges, nodes or allocation lists are skipped, so they add nothing instead of
            // failing.
            it?.node?.discountAllocations?.let { discountAllocations ->
                allocations.addAll(discountAllocations)
            }
        }

    val lineItemsDiscounts = allocations.mapNotNull {
        it.asDiscount()
    }

    // Shipping discounts always come before line-item discounts in the result.
    return shippingDiscounts + lineItemsDiscounts
}
