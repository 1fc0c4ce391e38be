/*
 * Wraps a single payment type as a selectable checkout option.
 */
package co.belvirex.app.models

import co.belvirex.commondomain.enums.payment.PaymentType

data class CheckoutOption(val paymentType: PaymentType)
