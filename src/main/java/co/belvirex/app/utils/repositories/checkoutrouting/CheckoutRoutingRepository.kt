/*
 * Decides which checkout route and payment types the app offers. It reads the global app
 * configuration, the cart, the checkout's payment due, the installment-payment setup and the
 * user's sign-in state. Every property is a getter evaluated on each access, so nothing is cached
 * and results follow the current state of those singletons. checkoutOptions picks one route by
 * priority, and only its native-with-payment-methods branch goes through paymentOptions, which
 * applies the USD installment minimum. isFullWebCheckout separately tells callers whether a given
 * payment type must finish in the web flow.
 */
package co.belvirex.app.utils.repositories.checkoutrouting

import co.belvirex.app.models.CheckoutOption
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.installmentpayments.InstallmentPaymentRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

object CheckoutRoutingRepository {

    /**
     * Compared with paymentDue using strict less-than, so a due of exactly 35.00 keeps the
     * installment types.
     */
    private const val MIN_SUBTOTAL_INSTALLMENT_PAYMENT = 35.00

    private val hasNativeCheckout: Boolean
        get() = BelvirexConfiguration.app?.nativeCheckout.orFalse()

    private val hasPaymentMethods: Boolean
        get() = BelvirexConfiguration.app?.settings?.paymentMethods
            .isNullOrEmpty().not()

    /**
     * True only when the theme's signInRequired option is on and no user is logged in; a missing
     * app, settings or theme options counts as not required.
     */
    val shouldSignIn: Boolean
        get() = isSignInRequired && !UserRepository.isUserLoggedIn()

    private val isSignInRequired: Boolean
        get() = BelvirexConfiguration.app?.settings
            ?.themeOptions?.signInRequired.orFalse() && !UserRepository.isUserLoggedIn()

    private val checkoutOptionsForPayments: List<CheckoutOption>
        get() = paymentOptions.map { CheckoutOption(it) }

    val paymentOptions: List<PaymentType>
        get() {
            val paymentOptions = mutableListOf<PaymentType>()
            BelvirexConfiguration.app?.settings
                ?.paymentMethods?.forEach { paymentMethod ->
                    PaymentType.fromPaymentMethod(paymentMethod.name)?.let { paymentType ->
                        if (!shouldNotAddInstallmentPayment(paymentType)) {
                            paymentOptions.add(paymentType)
                        }
                    }
                }

            // Appends the installment repository's own type after the configured ones, subject to
            // the same USD minimum.
            checkInstallmentPayment(paymentOptions)

            // The native credit card always ends up in the result and is inserted first when the
            // settings lack it. For example, a configured AFTER_PAY with a USD due of 20 and
            // installments disabled yields just [NATIVE_CREDIT_CARD].
            if (paymentOptions.isEmpty() ||
                paymentOptions.contains(PaymentType.NATIVE_CREDIT_CARD).not()
            ) {
                paymentOptions.add(0, PaymentType.NATIVE_CREDIT_CARD)
            }

            return paymentOptions
        }

    /**
     * A null payment type can only be full web through subscription products or the Shopify cart
     * data source, because the theme option applies only to non-native, non-null types.
     */
    fun isFullWebCheckout(paymentType: PaymentType?): Boolean {
        val hasShopifySubscriptionProducts = CartRepository.hasShopifySubscriptionProducts
        return (
                paymentType == PaymentType.SHOP_PAY ||
                        hasShopifySubscriptionProducts ||
                        CheckoutRepository.isShopifyCartDataSource ||
                        (
                                BelvirexConfiguration.app?.settings?.themeOptions
                                    ?.fullWebCheckout.orFalse() &&
                                        paymentType != null && paymentType.isNativeCheckout.not()
                        )
                )
    }

    val checkoutOptions: List<CheckoutOption>
        get() = when {
            CheckoutRepository.isShopifyCartDataSource -> listOf(
                CheckoutOption(paymentType = PaymentType.WEB_CHECKOUT)
            )

            CartRepository.products.find {
                it.isSubscription
            }.isNotNull() ->
                listOf(CheckoutOption(paymentType = PaymentType.RECHARGE))
            hasNativeCheckout && hasPaymentMethods -> checkoutOptionsForPayments
            hasNativeCheckout -> listOf(CheckoutOption(paymentType = PaymentType.NATIVE_CREDIT_CARD))
            else -> listOf(CheckoutOption(paymentType = PaymentType.WEB_CHECKOUT))
        }

    fun checkInstallmentPayment(paymentOptions: MutableList<PaymentType>?) {
        if (InstallmentPaymentRepository.installmentPaymentIsEnabled()) {
            val installmentPaymentType =
                InstallmentPaymentRepository.getPaymentType()
            if (installmentPaymentType != null && !shouldNotAddInstallmentPayment(
                    installmentPaymentType
                )
            ) {
                // A null list makes this a no-op.
                paymentOptions?.add(installmentPaymentType)
            }
        }
    }

    // If the subtotal is less than 35 and it's USD then AfterPay and QuadPay should be disable it
    private fun shouldNotAddInstallmentPayment(installmentPaymentType: PaymentType): Boolean {
        // A null paymentDue counts as zero, so in USD the AFTER_PAY and QUAD_PAY types are dropped
        // until a due of at least 35 is known. Other currencies and other payment types are never
        // dropped here.
        val paymentDue = CheckoutRepository.paymentDue.orZero()
        if (paymentDue < MIN_SUBTOTAL_INSTALLMENT_PAYMENT && MultiCurrencyRepository.isSelectedCurrencyCodeUSD()) {
            return installmentPaymentType.equalsToAny(PaymentType.AFTER_PAY, PaymentType.QUAD_PAY)
        }
        return false
    }
}
