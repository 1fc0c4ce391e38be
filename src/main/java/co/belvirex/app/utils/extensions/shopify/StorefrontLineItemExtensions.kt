/*
 * Turns Storefront checkout line items and cart lines into the app's LineItem by passing quantity,
 * an id, the mapped discount allocations, a selling plan id (cart lines only) and custom
 * attributes to the product variant's asLineItem. A cart line whose merchandise is not a product
 * variant yields null. When the price strikethrough flag is on, a cart line's result also carries
 * its final total and a compare-at total that never falls below that final total.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.LineItem
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import java.math.BigDecimal

fun Storefront.CheckoutLineItem.asLineItem(): LineItem? {
    val productVariant = variant ?: return null
    return productVariant.asLineItem(quantity, id?.toString(), discountAllocations.orEmpty().mapNotNull {
        it?.asDiscount()
    }, null, attributes = customAttributes?.associate { it.key to it.value }.orEmpty())
}

fun Storefront.BaseCartLine.asLineItem(): LineItem? {
    val productVariant = this.merchandise as? Storefront.ProductVariant ?: return null

    val lineItem = productVariant.asLineItem(
        quantity,
        RawIdHelper.rawId(this),
        this.discountAllocations.orEmpty().mapNotNull {
            it?.asDiscount()
        },
        this.sellingPlanAllocation?.sellingPlan?.id?.toString(),
        attributes = this.attributes?.associate { it.key to it.value }.orEmpty()
    ) ?: return null

    return if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
        val finalTotal = this.cost?.totalAmount?.getAmountAsDecimal()
        // The original total is the per-unit compare-at amount times quantity, e.g. 12.50 × 3 =
        // 37.50. Without a compare-at amount it falls back to the line subtotal.
        val originalTotal = this.cost?.compareAtAmountPerQuantity
            ?.getAmountAsDecimal()
            ?.let { compareAtPerQty ->
                compareAtPerQty.multiply(BigDecimal.valueOf(quantity.toLong()))
            }
            ?: this.cost?.subtotalAmount?.getAmountAsDecimal()

        lineItem.copy(costPrice = finalTotal, costCompareAtPrice = finalTotal?.let { maxOf(it, originalTotal.orZero()) })
    } else {
        lineItem
    }
}
