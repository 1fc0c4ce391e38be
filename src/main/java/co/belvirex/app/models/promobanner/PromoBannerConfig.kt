/*
 * Groups the data for one promo banner: two required Int colour values and a position, plus
 * optional text, promo type and discount fields.
 */
package co.belvirex.app.models.promobanner

import co.belvirex.commondomain.settings.promobanner.PromoBannerDiscountType
import co.belvirex.commondomain.settings.promobanner.PromoType

data class PromoBannerConfig(
    var text: String? = null,
    val textColorInt: Int,
    val backgroundColorInt: Int,
    var promoType: PromoType? = null,
    var discountType: PromoBannerDiscountType? = null,
    var discountAmount: Double? = null,
    var position: PromoBannerPosition,
)
