/*
 * Checkout methods, each with a raw string value. A companion function maps a PaymentType onto one
 * of them, and UNKNOWN catches every other type.
 */
package co.belvirex.app.models.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

/**
 * For each constant, rawValue is a camel-case string; WEB uses "webCheckout" rather than its
 * constant name.
 */
enum class CheckoutType(val rawValue: String) {
    AMAZON_PAY("amazonPay"),
    CREDIT_CARD("creditCard"),
    PAY_PAL("payPal"),
    QUAD_PAY("quadPay"),
    RECHARGE("recharge"),
    WEB("webCheckout"),
    AFTER_PAY("afterPay"),
    AFFIRM("affirm"),
    SEZZLE("sezzle"),
    KLARNA("klarna"),
    SHOP_PAY("shopPay"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Example: NATIVE_CREDIT_CARD gives CREDIT_CARD, whose rawValue is "creditCard". No branch
         * names UNKNOWN directly; it comes only from else.
         */
        fun getFromPaymentType(paymentType: PaymentType): CheckoutType {
            return when(paymentType) {
                PaymentType.NATIVE_CREDIT_CARD -> CREDIT_CARD
                PaymentType.WEB_CHECKOUT -> WEB
                PaymentType.AMAZON_PAY -> AMAZON_PAY
                PaymentType.PAY_PAL -> PAY_PAL
                PaymentType.RECHARGE -> RECHARGE
                PaymentType.QUAD_PAY -> QUAD_PAY
                PaymentType.AFTER_PAY -> AFTER_PAY
                PaymentType.AFFIRM -> AFFIRM
                PaymentType.SEZZLE -> SEZZLE
                PaymentType.KLARNA -> KLARNA
                PaymentType.SHOP_PAY -> SHOP_PAY
                else -> UNKNOWN
            }
        }
    }
}
