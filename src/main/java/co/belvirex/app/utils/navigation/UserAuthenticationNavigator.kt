/*
 * Builds the intent for the account feature's login activity by class-name suffix. It carries the
 * analytics source, an optional product serialized to JSON with Gson, an optional payment type and
 * the sign-up flag. openLoginForResult starts that intent for a result under the caller's request
 * code.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Intent
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commonui.constants.IntentExtraParameters
import co.belvirex.utilities.helpers.IntentProvider
import com.belvirex.tracker.events.AccountCreateSource
import com.google.gson.Gson

/** Opens the account feature's sign-in screen (sign-up when [isSignUp]); its result goes to the caller. */
object UserAuthenticationNavigator {

    private const val LOGIN_ACTIVITY = ".account.modules.login.LoginActivity"

    /**
     * A null product or payment type still adds its extra key, with a null value, so all four keys
     * are present on every intent.
     */
    fun getIntent(
        packageName: String,
        source: AccountCreateSource,
        product: ProductAnalyticsModel? = null,
        paymentType: PaymentType? = null,
        isSignUp: Boolean = false,
    ): Intent = IntentProvider.getIntentFor(packageName, LOGIN_ACTIVITY)
        .putExtra(IntentExtraParameters.SOURCE, source)
        .putExtra(IntentExtraParameters.PRODUCT_ANALYTICS_MODEL, product?.let { Gson().toJson(it) })
        .putExtra(IntentExtraParameters.PAYMENT_TYPE, paymentType)
        .putExtra(IntentExtraParameters.IS_SIGN_UP, isSignUp)

    fun openLoginForResult(
        activity: Activity,
        sourceId: Int,
        source: AccountCreateSource,
        product: ProductAnalyticsModel? = null,
        paymentType: PaymentType? = null,
        isSignUp: Boolean = false,
    ) {
        // sourceId is the request code, which the caller's onActivityResult uses to match the
        // login result.
        activity.startActivityForResult(getIntent(activity.packageName, source, product, paymentType, isSignUp), sourceId)
    }
}
