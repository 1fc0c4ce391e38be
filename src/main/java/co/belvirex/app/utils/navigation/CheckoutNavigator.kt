/*
 * Starts one of two checkout activities, each located by a class-name suffix under the app's
 * package and chosen by the CheckoutNavigation case. The native checkout gets only the payment
 * type, while the web checkout gets its URL, headers and payment type and is started for a result.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.app.utils.constants.IntentConstants
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.constants.IntentExtraParameters
import co.belvirex.utilities.helpers.IntentProvider

/** Opens the checkout feature's screens: the native checkout, or the store's web checkout. */
object CheckoutNavigator {

    /**
     * Class-name suffixes starting with a dot, passed with the package name to
     * IntentProvider.getIntentFor instead of being referenced as classes.
     */
    private const val CHECKOUT_ACTIVITY = ".checkout.modules.checkout.CheckoutActivity"
    private const val WEB_CHECKOUT_ACTIVITY = ".checkout.modules.webcheckout.WebCheckoutActivity"

    fun openCheckout(activity: Activity, checkoutNavigation: CheckoutNavigation) {
        // Only the web case uses startActivityForResult, so the caller's onActivityResult sees
        // FINISH_WEB_CHECKOUT only after a web checkout.
        when (checkoutNavigation) {
            is CheckoutNavigation.NativeCheckout -> activity.startActivity(
                IntentProvider.getIntentFor(activity.packageName, CHECKOUT_ACTIVITY)
                    .putExtra(IntentExtraParameters.PAYMENT_TYPE, checkoutNavigation.paymentType)
            )
            is CheckoutNavigation.WebCheckout -> activity.startActivityForResult(
                getWebCheckoutIntent(
                    activity,
                    checkoutNavigation.url,
                    checkoutNavigation.headers,
                    checkoutNavigation.paymentType,
                ),
                IntentConstants.FINISH_WEB_CHECKOUT,
            )
        }
    }

    /**
     * Builds the web checkout intent without starting it; openCheckout starts it for a result. The
     * HashMap type lets the headers go in as a Serializable extra.
     */
    fun getWebCheckoutIntent(
        context: Context,
        url: String,
        headers: HashMap<String, String>,
        paymentType: PaymentType,
    ): Intent = IntentProvider.getIntentFor(context.packageName, WEB_CHECKOUT_ACTIVITY)
        .putExtra(IntentExtraParameters.URL, url)
        .putExtra(IntentExtraParameters.HEADERS, headers)
        .putExtra(IntentExtraParameters.PAYMENT_TYPE, paymentType)
}
