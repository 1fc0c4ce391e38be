/*
 * Pairs a current price with an original price, deciding whether there is a discount by comparing
 * them and formatting each for display.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import java.math.BigDecimal

data class ItemPrice(
    val currentPrice: BigDecimal,
    val originalPrice: BigDecimal,
    val promoBannerConfig: PromoBannerConfig? = null
) {
    /**
     * True when the original price is greater than the current one, e.g. 20 original against 15
     * current gives a discount.
     */
    fun hasDiscount() = originalPrice.isGreaterThan(currentPrice)

    fun currentPriceAsCurrency() = currentPrice.asCurrency()
    fun originalPriceAsCurrency() = originalPrice.asCurrency()

}
