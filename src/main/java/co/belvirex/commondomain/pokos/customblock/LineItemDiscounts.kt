/*
 * Discount record where only type is non-nullable; title, code and amount may be null.
 */
package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

data class LineItemDiscounts(
    val type: String,
    val title: String?, // Nullable
    val code: String?,  // Nullable
    val amount: BigDecimal? // Nullable
)
