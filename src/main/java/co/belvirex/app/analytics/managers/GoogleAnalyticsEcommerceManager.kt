/*
 * Sends app analytics events to a Google Analytics Tracker as hit maps built by
 * GoogleAnalyticsEcommercePropertyProvider. setup creates the Tracker for the trackingId given at
 * construction; before that, tracker is null and every send is skipped. Nine commerce events get
 * their own builders. Every other event is not dropped but is sent as a UI action built from its
 * title.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.propertyproviders.GoogleAnalyticsEcommercePropertyProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

/**
 * Analytics manager specifically crafted for ecommerce events that handles the events mapping to the analytics wrapper, then instantiates
 * the Google Analytics ecommerce property provider to set the parameters to each event.
 */
class GoogleAnalyticsEcommerceManager(
    private val trackingId: String
) : AnalyticsManagerInterface {

    /**
     * Replaced by a new Tracker for the same trackingId on each setup call.
     */
    private var tracker: Tracker? = null

    private val propertyProvider: GoogleAnalyticsEcommercePropertyProvider by lazy { GoogleAnalyticsEcommercePropertyProvider() }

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
        tracker = GoogleAnalytics.getInstance(context.applicationContext).newTracker(trackingId)
    }

    /**
     * The else branch catches all remaining events, including INCREASED_CART_QUANTITY and
     * CHECKOUT_CREATED_V2. Unlike in FirebaseAnalyticsManager, these are not merged with their
     * cart and checkout counterparts; each is sent as a UI action under its own title.
     */
    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        when (event) {
            AnalyticsEvents.ADDED_TO_CART -> trackAddedToCart(parameters)
            AnalyticsEvents.REMOVE_FROM_CART -> trackRemovedFromCart(parameters)
            AnalyticsEvents.CHECKOUT_CREATED -> trackCheckoutCreated(parameters)
            AnalyticsEvents.DISCOUNT_APPLIED -> trackDiscountApplied(parameters)
            AnalyticsEvents.ADDED_SHIPPING_INFO -> trackAddedShippingInfo()
            AnalyticsEvents.ADDED_PAYMENT_INFO -> trackAddedPaymentInfo()
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parameters)
            AnalyticsEvents.PRODUCT_SEARCH -> trackProductSearched(parameters)
            else -> trackUIActionEvent(event)
        }
    }

    private fun trackAddedToCart(parametersMap: Map<String, Any>) {
        track(propertyProvider.buildAddedToCartParams(parametersMap))
    }

    private fun trackRemovedFromCart(parameters: Map<String, Any>) {
        track(propertyProvider.buildRemovedFromCartParams(parameters))
    }

    private fun trackCheckoutCreated(parameters: Map<String, Any>) {
        track(propertyProvider.buildCheckoutCreatedParams(parameters))
    }

    private fun trackDiscountApplied(parameters: Map<String, Any>) {
        track(propertyProvider.buildDiscountAppliedParams(parameters))
    }


    /**
     * Shipping and payment info take no event parameters; the builder alone supplies the hit
     * fields.
     */
    private fun trackAddedShippingInfo() {
        track(propertyProvider.buildAddedShippingInfoParams())
    }

    private fun trackAddedPaymentInfo() {
        track(propertyProvider.buildAddedPaymentInfoParams())
    }

    private fun trackPurchaseCompleted(parameters: Map<String, Any>) {
        track(propertyProvider.buildPurchaseCompletedParams(parameters))
    }

    private fun trackProductViewed(parameters: Map<String, Any>) {
        track(propertyProvider.buildProductViewedParams(parameters))
    }

    private fun trackProductSearched(parameters: Map<String, Any>) {
        track(propertyProvider.buildProductSearchedParams(parameters))
    }

    /**
     * Only the event's title is passed, so any parameters supplied with a UI action event are
     * dropped.
     */
    private fun trackUIActionEvent(event: AnalyticsEvents) {
        track(propertyProvider.buildUIActionEvent(event.title))
    }

    /**
     * Each builder returns a String-to-String map that is passed unchanged to Tracker.send; the
     * call is a no-op while tracker is null.
     */
    private fun track(parameters: Map<String, String>) {
        tracker?.send(parameters)
    }
}
