/*
 * Sends a handful of app analytics events to the Facebook app events logger and ignores the rest.
 * trackEvent dispatches on the event type to a private handler. Most handlers read the currency
 * from the parameter map and drop the event when it is missing or the placeholder. They then take
 * a value from the product or checkout, using zero when it is absent, have
 * FacebookPropertyProvider build the event parameters, and log them. setup only switches SDK
 * auto-logging and advertiser ID collection according to the tracking opt-out.
 */
package co.belvirex.app.analytics.managers

import android.content.Context

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.propertyproviders.FacebookPropertyProvider
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson

import java.util.Currency

/**
 * A logger can be injected; otherwise one is created from the SDK's application context when the
 * manager is constructed.
 */
internal class FacebookAnalyticsManager constructor(
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext())
) : AnalyticsManagerInterface {

    companion object {
        const val SHOPIFY_UNKNOWN_CURRENCY = "UNKNOWN_VALUE"
    }

    /**
     * Created on first use and shared with the property provider, so nothing is built until an
     * event is tracked.
     */
    private val gson by lazy { Gson() }
    private val propertyProvider by lazy { FacebookPropertyProvider(gson) }

    override fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?
    ) {
        // Opting out disables both settings: isOptedOutOfTracking = true passes false to each
        // call.
        FacebookSdk.setAutoLogAppEventsEnabled(!isOptedOutOfTracking)
        FacebookSdk.setAdvertiserIDCollectionEnabled(!isOptedOutOfTracking)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        // Any event not listed falls through to the empty branch, so nothing is logged for it.
        when(event) {
            AnalyticsEvents.ADDED_TO_CART -> { trackAddedToCart(parameters) }
            AnalyticsEvents.CHECKOUT_CREATED -> { trackCheckoutCreated(parameters) }
            AnalyticsEvents.ADDED_PAYMENT_INFO -> { trackAddedPaymentInfo() }
            AnalyticsEvents.PURCHASE_COMPLETED -> { trackPurchase(parameters) }
            AnalyticsEvents.PRODUCT_VIEWED -> { trackProductViewed(parameters) }
            else -> { }
        }
    }

    private fun trackAddedToCart(parametersMap: Map<String, Any>) {
        val currencyCode = parametersMap.getCurrencyCode()

        if (currencyInvalid(currencyCode)) {
            return
        }

        val product = parametersMap.getProduct()

        // The logged value is 0.0 when there is no product or the product has no price.
        val totalPrice = product?.priceDouble.orZero()
        val params = propertyProvider.buildAddedToCartParams(parametersMap)
        logger.logEvent("fb_mobile_add_to_cart", totalPrice, params)
    }

    private fun trackCheckoutCreated(parametersMap: Map<String, Any>) {
        val currencyCode = parametersMap.getCurrencyCode()

        if (currencyInvalid(currencyCode)) {
            return
        }

        val checkout = parametersMap.getCheckout()

        val totalPrice = checkout?.paymentDueDouble.orZero()
        val params = propertyProvider.buildCheckoutCreatedParams(parametersMap)
        logger.logEvent("fb_mobile_initiated_checkout", totalPrice, params)
    }

    /**
     * No currency check happens here, and no value is logged, only the parameters.
     */
    private fun trackAddedPaymentInfo() {
        val params = propertyProvider.buildAddedPaymentInfoParams()
        logger.logEvent("fb_mobile_add_payment_info", params)
    }

    private fun trackProductViewed(parametersMap: Map<String, Any>) {
        val currencyCode = parametersMap.getCurrencyCode()

        if (currencyInvalid(currencyCode)) {
            return
        }

        val product = parametersMap.getProduct()

        val price = product?.priceDouble.orZero()
        val params = propertyProvider.buildProductViewedParams(parametersMap)
        logger.logEvent("fb_mobile_content_view", price, params)
    }

    private fun trackPurchase(parametersMap: Map<String, Any>) {
        // A null currency returns here, which leaves a non-null code for Currency.getInstance
        // below, and currencyInvalid still catches empty strings and the placeholder.
        val currencyCode = parametersMap.getCurrencyCode() ?: return

        if (currencyInvalid(currencyCode)) {
            return
        }

        val checkout = parametersMap.getCheckout()

        // This uses paymentDue, not the double form logged at checkout creation, and falls back to
        // zero when the checkout or amount is missing.
        val grandTotal = checkout?.paymentDue.orZero()
        val params = propertyProvider.buildPurchaseCompletedParams(parametersMap)
        logger.logPurchase(grandTotal, Currency.getInstance(currencyCode), params)
    }

    // Missing currencies and the placeholder Shopify reports for unknown ones are not logged
    private fun currencyInvalid(currencyCode: String?): Boolean {
        // For example, null or "" gives true, "UNKNOWN_VALUE" gives true, and "USD" gives false.
        return currencyCode.isNullOrEmpty() || currencyCode == SHOPIFY_UNKNOWN_CURRENCY
    }
}
