/*
 * Maps a Storefront cart onto the app's Checkout model. Each cart line goes through asLineItem,
 * and lines that yield null are dropped. Money fields come from the cart's cost, and discounts are
 * merged from allocations and discount codes. The price strikethrough flag decides which subtotal
 * is reported as the original.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.Money
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import java.math.BigDecimal

fun Storefront.Cart.asCheckout(): Checkout {
    val lineItems = lines?.edges?.mapNotNull { edge ->
        edge.node?.asLineItem()
    } ?: emptyList()

    // The currency is read from the checkout charge amount, so it is null when the cart has no
    // cost. The computed original subtotal reuses it.
    val currencyCode = cost?.checkoutChargeAmount?.currencyCode?.name

    return Checkout(
        id = id.toString(),
        currencyCode = currencyCode,
        lineItems = lineItems,
        note = note,
        subtotalPrice = cost?.checkoutChargeAmount?.asMoney(),
        taxesIncluded = true,
        appliedDiscounts = getAppliedDiscounts(),
        originalSubtotalPrice = if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
            cost?.subtotalAmount?.asMoney()
        } else {
            // Without the flag, the original subtotal is rebuilt from the mapped lines as the sum
            // of price × quantity, with null parts counting as zero. For example, 5.00 × 2 plus
            // 3.00 × 1 gives 13.00, and an empty cart gives 0.
            Money(lineItems.fold(BigDecimal.valueOf(0)) { acc, lineItem ->
                acc.add(
                    lineItem.price.orZero().multiply(
                        BigDecimal(
                            lineItem.quantity.orZero()
                        )
                    )
                )
            }.toString(), currencyCode)
        },
        totalPrice = cost?.totalAmount?.asMoney(),
        totalTax = cost?.totalTaxAmount?.asMoney(),
        totalDuties = cost?.totalDutyAmount?.asMoney(),
        webUrl = checkoutUrl,
        insuranceQuoteId = attributes?.find { customAttribute -> customAttribute.key == "__quote_id" }?.value,
        customAttributes = attributes?.map { customAttr -> customAttr.key to customAttr.value },
    )
}

/**
 * Collects cart-level and line-level discount allocations. Code allocations are kept only when their
 * code is one of the cart's discount codes; cart discount codes not yet covered are then added.
 */
private fun Storefront.Cart.getAppliedDiscounts(): List<Discount> {
    // Allocations that are not code allocations always pass the filter. The code match ignores
    // case, so SAVE10 matches save10.
    return discountAllocations.orEmpty().plus(
        lines?.edges?.flatMap { edge -> edge?.node?.discountAllocations.orEmpty() }.orEmpty()
    ).filter {
        (
                it !is Storefront.CartCodeDiscountAllocation ||
                        discountCodes.orEmpty()
                            .any { discountCode ->
                                discountCode.code?.equals(it.code, ignoreCase = true) == true
                            }
                )
    }.mapNotNull { discountsAlloc -> discountsAlloc?.asDiscount() }
        .toMutableList()
        .also { discountList ->
            discountCodes
                .orEmpty()
                .forEach { discountApplication ->
                    // Ensure the allocation isn't already captured under discountAllocations to avoid duplication.
                    if (discountList.none {
                            // A discount code whose code is null never matches an existing entry,
                            // so it still goes to asDiscount and is added whenever that returns a
                            // value.
                            it.code?.equals(
                                discountApplication.code,
                                ignoreCase = true
                            ) == true
                        }
                    ) {
                        discountApplication?.asDiscount()?.let {
                            discountList.add(it)
                        }
                    }
                }
        }
}
