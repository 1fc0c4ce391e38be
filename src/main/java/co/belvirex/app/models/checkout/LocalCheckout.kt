/*
 * Pairs a checkout id with its payment type, marked as started by default.
 */
package co.belvirex.app.models.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

data class LocalCheckout(
    val id: String,
    val paymentType: PaymentType,
    val checkoutFlowStarted: Boolean = true
)
