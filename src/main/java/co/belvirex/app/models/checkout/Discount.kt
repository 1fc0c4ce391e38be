package co.belvirex.app.models.checkout

import java.math.BigDecimal

/**
 * Discount types supported by the checkout.
 */
sealed class Discount(
    open val code: String?,
    open val value: BigDecimal?,
    open val applicable: Boolean? = null
) {

    /**
     * Discount entered as a code.
     *
     * @param code Discount code
     * @param value Discount amount
     * @param applicable Indicates if the discount code was applied successfully
     */
    data class CodeDiscount(
        override val code: String?,
        override val value: BigDecimal?,
        override val applicable: Boolean?
    ) : Discount(code, value, applicable)

    /**
     * Automatically applied discount.
     *
     * @param code Name of the discount
     * @param value Discounted value
     * @param custom Indicates if this discount is created in the app
     */
    data class AutomaticDiscount(
        override val code: String?,
        override val value: BigDecimal?,
        val custom: Boolean = false
    ) : Discount(code, value)
}
