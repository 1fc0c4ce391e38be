/*
 * Holds one queued cart-updated analytics record, keeping the product, variant, params and added
 * quantity.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.CartAnalyticsParams
import com.shopify.buy3.Storefront

data class LastAddCartUpdatedEvent(
    val product: Storefront.Product,
    val variant: Storefront.ProductVariant,
    val analyticsParams: CartAnalyticsParams,
    val itemCount: Int
)
