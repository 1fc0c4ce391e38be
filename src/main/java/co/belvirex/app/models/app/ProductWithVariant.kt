/*
 * Holds a product with an optional variant, favorite flag and countdown state, and can test
 * whether it matches a stored favorite.
 */
package co.belvirex.app.models.app

import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

data class ProductWithVariant(
        var product: Storefront.Product,
        var variant: Storefront.ProductVariant? = null,
        var favorite: Boolean = false,
        var countdownTimerStateHolder: CountdownTimerStateHolder? = null,
        @get:JvmName("isDynamicProductSettingsVariant")
        val isDynamicProductSettingsVariant: Boolean = false,
) {

    /**
     * True only when a variant is set, the raw product ids are equal and the variant's raw id
     * equals the stored variantId.
     */
    fun equals(favoriteProduct: ProductWithVariantId): Boolean {
        // The local copy lets the mutable property smart-cast to non-null.
        val variant = variant
        if (variant != null) {
            return RawIdHelper.rawId(product) == RawIdHelper.rawId(favoriteProduct.product) &&
                    RawIdHelper.rawId(variant) == favoriteProduct.variantId
        }
        return false
    }
}
