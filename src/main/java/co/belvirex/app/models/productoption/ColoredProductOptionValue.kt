/*
 * Pairs an option value's name with its Storefront product and an optional image URL.
 */
package co.belvirex.app.models.productoption

import com.shopify.buy3.Storefront

data class ColoredProductOptionValue(
    override val name: String,
    val product: Storefront.Product,
    val imageUrl: String?
) : ProductOptionValue(name)
