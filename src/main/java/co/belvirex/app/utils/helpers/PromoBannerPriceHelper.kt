/*
 * Works out a replacement product price from a promo banner configuration, or null when none
 * applies. getPromoBannerPrice returns a price only when a config is given and
 * PromoEngineRepository.isEnabled is true. It then picks one of the two private helpers by
 * discount type. Both helpers return null for the BXGY, B2GA and BUY_X_GET_ALL promo types.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.commondomain.settings.promobanner.PromoBannerDiscountType
import co.belvirex.commondomain.settings.promobanner.PromoType
import co.belvirex.utilities.extensions.kotlin.numbers.orElse
import java.math.BigDecimal

object PromoBannerPriceHelper {

    /**
     * Multiplier used when orElse supplies no discount amount; a factor of 1.0 leaves the price
     * unchanged.
     */
    private const val DEFAULT_DISCOUNT_AMOUNT = 1.0

    // Returns null if no promo price applies
    // Returns new price
    fun getPromoBannerPrice(
        productPrice: BigDecimal,
        promoBannerConfig: PromoBannerConfig?
    ): BigDecimal? {
        if (promoBannerConfig == null) {
            return null
        }

        var newPrice: BigDecimal? = null

        // With the engine disabled, or with any discount type besides the two handled, newPrice
        // stays null.
        if (PromoEngineRepository.isEnabled) {
            when (promoBannerConfig.discountType) {
                PromoBannerDiscountType.PERCENTAGE_DISCOUNT ->
                    newPrice = getPercentageDiscount(
                        productPrice,
                        promoBannerConfig
                    )

                PromoBannerDiscountType.PRICE_DISCOUNT ->
                    newPrice = getPriceDiscount(
                        productPrice,
                        promoBannerConfig
                    )

                else -> null
            }
        }

        return newPrice
    }

    private fun getPercentageDiscount(
        productPrice: BigDecimal,
        promoBannerConfig: PromoBannerConfig
    ): BigDecimal? {
        // The amount acts as a factor on the price rather than a percentage to subtract, e.g.
        // price 20 with amount 0.8 gives 16.
        return when (promoBannerConfig.promoType) {
            PromoType.BXGY,
            PromoType.B2GA,
            PromoType.BUY_X_GET_ALL -> {
                null
            }
            else -> productPrice.multiply(promoBannerConfig.discountAmount.orElse(DEFAULT_DISCOUNT_AMOUNT)
                .toBigDecimal())
        }
    }

    private fun getPriceDiscount(
        productPrice: BigDecimal,
        promoBannerConfig: PromoBannerConfig
    ): BigDecimal? {
        // The amount itself becomes the new price instead of being subtracted, e.g. amount 15.0 on
        // price 20 gives 15. A null amount returns the original price.
        return when (promoBannerConfig.promoType) {
            PromoType.BXGY,
            PromoType.B2GA,
            PromoType.BUY_X_GET_ALL -> {
                null
            }
            else -> promoBannerConfig.discountAmount?.toBigDecimal() ?: productPrice
        }
    }
}
