package co.belvirex.app.utils.enums

import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal

/**
 * The possible types of subscription discount.
 */
enum class SubscriptionDiscountType {
    /** Percentage off of current price */
    PERCENTAGE,

    /** Fixed amount deducted from current price */
    FIXED_AMOUNT_OFF,

    /** Fixed price when the discount is applied */
    FIXED_PRICE;

    /**
     * @return the subscription item price after a discount of this type has been applied
     */
    fun getDiscountedPrice(
        discountAmount: BigDecimal,
        currentPrice: BigDecimal? = null,
        sellingPlanAllocationDiscountAmount: BigDecimal?
    ): BigDecimal {
        return when (this) {
            PERCENTAGE -> {
                // Prefer the selling plan allocation discount amount when present,
                // otherwise calculate the price from the percentage
                sellingPlanAllocationDiscountAmount ?: run {
                    // For example, a discountAmount of 50 gives a multiplier of 0.5, so a current
                    // price of 20 becomes 10.
                    val discountAmountMultiplier = (discountAmount.toInt() / 100.0)
                    currentPrice?.multiply(BigDecimal(1 - discountAmountMultiplier)).orZero()
                }
            }
            // A null currentPrice gives zero rather than null.
            FIXED_AMOUNT_OFF -> currentPrice?.subtract(discountAmount).orZero()
            // The discount amount is itself the final price, whatever currentPrice is.
            FIXED_PRICE -> discountAmount.orZero()
        }
    }
}
