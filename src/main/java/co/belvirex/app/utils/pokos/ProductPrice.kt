/*
 * Bundles a Storefront product with its optional variant price, compare-at price, currency and
 * promo banner config for price display.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.models.promobanner.PromoBannerConfig
import com.shopify.buy3.Storefront
import java.math.BigDecimal

data class ProductPrice(
    val product: Storefront.Product,
    val variantPrice: BigDecimal? = null,
    val variantCompareAtPrice: BigDecimal? = null,
    val currency: String?,
    val promoBannerConfig: PromoBannerConfig?,
    val variantCompareAtPrefix: String = ""
)
