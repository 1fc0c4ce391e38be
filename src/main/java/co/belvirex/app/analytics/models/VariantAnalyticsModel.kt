/*
 * Holds a variant's id, name, price and chosen options.
 */
package co.belvirex.app.analytics.models

import java.math.BigDecimal

data class VariantAnalyticsModel(
    val rawId: String?,
    val name: String?,
    val price: BigDecimal?,
    val selectedOptionsString: String?
) {
    /**
     * Converted again on each read, and null when there is no price.
     */
    val priceDouble: Double?
        get() = price?.toDouble()
}
