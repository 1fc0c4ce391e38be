/*
 * Lists the checkout payment options, each with a label string, menu icon and logo drawables, and
 * an optional payment method key. A resource id of zero means no icon or logo. fromPaymentMethod
 * turns a key back into its option through a map built once from the options that have a key.
 */
package co.belvirex.commondomain.enums.payment

import co.belvirex.commonresources.R

enum class PaymentType(
    val labelResource: Int,
    val menuIconResource: Int = 0,
    val logoResource: Int = 0,
    val paymentMethod: String? = null
) {
    /**
     * A null payment method key keeps this option, and WEB_CHECKOUT, out of the lookup map, so
     * fromPaymentMethod never returns either one.
     */
    NATIVE_CREDIT_CARD(
        labelResource = R.string.cart_credit_card,
        menuIconResource = R.drawable.ic_credit_card,
        logoResource = 0,
        paymentMethod = null
    ),
    WEB_CHECKOUT(
        labelResource = R.string.common_checkout_title,
        menuIconResource = 0,
        logoResource = 0,
        paymentMethod = null
    ),
    AMAZON_PAY(
        labelResource = R.string.cart_amazon_pay,
        menuIconResource = R.drawable.ic_amazon_pay,
        logoResource = R.drawable.ic_amazonpay_logo,
        paymentMethod = "amazon-pay"
    ),
    PAY_PAL(
        labelResource = R.string.cart_paypal,
        menuIconResource = R.drawable.ic_pay_pal,
        logoResource = R.drawable.ic_paypal_logo,
        paymentMethod = "paypal-express"
    ),
    QUAD_PAY(
        labelResource = R.string.checkout_zip,
        menuIconResource = R.drawable.ic_zip,
        logoResource = R.drawable.ic_zip_logo,
        paymentMethod = "quadPay"
    ),
    AFTER_PAY(
        labelResource = R.string.checkout_after_pay,
        menuIconResource = R.drawable.ic_afterpay,
        logoResource = R.drawable.ic_afterpay_logo,
        paymentMethod = "afterPay"
    ),
    AFFIRM(
        labelResource = R.string.checkout_affirm,
        menuIconResource = R.drawable.ic_affirm,
        logoResource = R.drawable.ic_affirm_logo,
        paymentMethod = "affirm"
    ),
    SEZZLE(
        labelResource = R.string.checkout_sezzle,
        menuIconResource = R.drawable.ic_sezzle,
        logoResource = R.drawable.ic_sezzle_logo,
        paymentMethod = "sezzle"
    ),
    KLARNA(
        labelResource = R.string.checkout_klarna,
        menuIconResource = R.drawable.ic_klarna,
        logoResource = R.drawable.ic_klarna_logo,
        paymentMethod = "klarna"
    ),
    /**
     * Has a lookup key but zero icon and logo ids, so any menu or logo display has nothing to draw
     * for it.
     */
    RECHARGE(
        labelResource = R.string.subscriptions_recharge_title,
        menuIconResource = 0,
        logoResource = 0,
        paymentMethod = "recharge"
    ),
    SHOP_PAY(
        labelResource = R.string.checkout_shop_pay,
        menuIconResource = R.drawable.ic_shoppay,
        logoResource = R.drawable.ic_shoppay_logo,
        paymentMethod = "shop-pay"
    );

    /**
     * The when has no else, so adding a constant breaks compilation until it is handled here. Only
     * NATIVE_CREDIT_CARD gives true.
     */
    val isNativeCheckout: Boolean
        get() = when (this) {
            NATIVE_CREDIT_CARD -> true
            WEB_CHECKOUT -> false
            AMAZON_PAY -> false
            PAY_PAL -> false
            QUAD_PAY -> false
            RECHARGE -> false
            AFFIRM -> false
            AFTER_PAY -> false
            SEZZLE -> false
            KLARNA -> false
            SHOP_PAY -> false
        }

    companion object {
        /**
         * The !! cannot fail because the filter drops null and empty keys. associateBy would keep
         * only the last constant if two shared a key.
         */
        private val paymentMethodMap: Map<String, PaymentType> =
            PaymentType.entries
                .filter { !it.paymentMethod.isNullOrEmpty() }
                .associateBy { it.paymentMethod!! }

        /**
         * The lookup is exact and case-sensitive. For example, paypal-express gives PAY_PAL, while
         * PayPal-Express, an unknown key or null gives null.
         */
        fun fromPaymentMethod(paymentMethod: String?): PaymentType? {
            return paymentMethodMap[paymentMethod]
        }
    }
}
