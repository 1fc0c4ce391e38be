/*
 * Carries checkout totals, discounts and product lists for analytics, and also offers the amount
 * due as a Double.
 */
package co.belvirex.app.analytics.models

import java.math.BigDecimal

data class CheckoutAnalyticsModel(
    val id: String?,
    val rawId: String?,
    val currencyCode: String?,
    val paymentDue: BigDecimal?,
    val subTotalPrice: Double?,
    val productCount: Int,
    val productList: List<String>,
    val productIds: List<String>,
    val totalDiscountAmount: Double?,
    val totalGiftCardAmountApplied: Double?,
    val checkoutRawId: String?,
    val cartRawId: String?,
    val discountCodes: List<String>
) {
    /**
     * Computed once at construction, and null when paymentDue is null.
     */
    val paymentDueDouble: Double? = paymentDue?.toDouble()
}
