/*
 * Describes where checkout continues: natively, or in a web page loaded from a URL with extra
 * request headers, each carrying the payment type.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.commondomain.enums.payment.PaymentType

import java.util.HashMap

sealed class CheckoutNavigation(open val paymentType: PaymentType) {

    data class NativeCheckout(override val paymentType: PaymentType) : CheckoutNavigation(paymentType)

    data class WebCheckout(val url: String, val headers: HashMap<String, String>, override val paymentType: PaymentType) : CheckoutNavigation(paymentType)
}
