/*
 * Forwards a subset of the app's analytics events to the AppsFlyer SDK. trackEvent, which every
 * inherited log helper reaches, picks a private track method by event. Each of these builds a
 * payload with AppsFlyerPropertyProvider and passes it with an AppsFlyer or custom event name to
 * logEvent, which calls the shared AppsFlyerLib instance. setup only stores the application
 * context that logEvent reads, so setup must run before any event this class forwards.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.analytics.propertyproviders.AppsFlyerPropertyProvider
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.belvirex.tracker.events.NotificationType

class AppsFlyerEventManager: AnalyticsManagerInterface {
    companion object {
        /**
         * Custom event names, sent as they stand for events the code does not map to an
         * AFInAppEventType constant.
         */
        private const val CUSTOM_EVENT_FIRST_PURCHASE = "first_purchase"
        private const val CUSTOM_EVENT_REMOVE_FROM_CART = "remove_from_cart"
    }

    /**
     * Fetched once at construction; every logEvent call goes through this same instance.
     */
    private val appsFlyerInstance = AppsFlyerLib.getInstance()
    /**
     * Assigned only in setup; reading it earlier throws UninitializedPropertyAccessException, so
     * forwarding an event before setup fails.
     */
    private lateinit var context: Context

    /**
     * Built on the first forwarded event other than LOGGED_IN, since trackLoggedIn sends no
     * payload.
     */
    private val propertyProvider: AppsFlyerPropertyProvider by lazy {
        AppsFlyerPropertyProvider()
    }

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
        // Keeps the application context rather than the one passed in, so the manager does not
        // hold on to a short-lived context such as an Activity. Every other setup argument is
        // ignored here.
        this.context = context.applicationContext
    }

    override fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any>
    ) {
        // Eleven events are forwarded; the else branch silently drops every other one, including
        // CHECKOUT_CREATED, since only CHECKOUT_CREATED_V2 is handled.
        when (event) {
            AnalyticsEvents.CREATE_ACCOUNT -> trackAccountCreated(parameters)
            AnalyticsEvents.LOGGED_IN -> trackLoggedIn()
            AnalyticsEvents.PRODUCT_SEARCH -> trackProductSearched(parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parameters)
            AnalyticsEvents.COLLECTION_VIEWED -> trackCollectionViewed(parameters)
            AnalyticsEvents.DISCOUNT_APPLIED -> trackDiscountApplied(parameters)
            AnalyticsEvents.ADDED_TO_CART -> trackAddedToCart(parameters)
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> trackCheckoutCreated(parameters)
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            AnalyticsEvents.FIRST_PURCHASE -> trackFirstPurchase(parameters)
            AnalyticsEvents.REMOVE_FROM_CART -> trackRemovedFromCart(parameters)
            else -> {}
        }
    }

    private fun trackAccountCreated(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.COMPLETE_REGISTRATION,
            eventValue = propertyProvider.buildAccountCreatedParams(parameters)
        )
    }

    /**
     * Sends LOGIN with a null value map, so any parameters given for LOGGED_IN are discarded.
     */
    private fun trackLoggedIn() {
        logEvent(
            eventName = AFInAppEventType.LOGIN,
            eventValue = null
        )
    }

    private fun trackProductSearched(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.SEARCH,
            eventValue = propertyProvider.buildProductSearchedParams(parameters)
        )
    }

    private fun trackProductViewed(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.CONTENT_VIEW,
            eventValue = propertyProvider.buildProductViewedParams(parameters)
        )
    }

    private fun trackCollectionViewed(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.LIST_VIEW,
            eventValue = propertyProvider.buildCollectionViewedParams(parameters)
        )
    }

    /**
     * Sent under the literal name af_coupon_code rather than an AFInAppEventType constant.
     */
    private fun trackDiscountApplied(parameters: Map<String, Any?>) {
        logEvent(
            eventName = "af_coupon_code",
            eventValue = propertyProvider.buildDiscountAppliedParams(parameters)
        )
    }

    private fun trackAddedToCart(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.ADD_TO_CART,
            eventValue = propertyProvider.buildAddedToCartParams(parameters)
        )
    }

    private fun trackCheckoutCreated(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.INITIATED_CHECKOUT,
            eventValue = propertyProvider.buildCheckoutCreatedParams(parameters)
        )
    }

    private fun trackPurchaseCompleted(parameters: Map<String, Any?>) {
        logEvent(
            eventName = AFInAppEventType.PURCHASE,
            eventValue = propertyProvider.buildPurchaseCompletedParams(parameters)
        )
    }

    /**
     * Reuses the purchase-completed payload builder, so FIRST_PURCHASE and PURCHASE_COMPLETED
     * carry the same fields and differ only in event name.
     */
    private fun trackFirstPurchase(parameters: Map<String, Any?>) {
        logEvent(
            eventName = CUSTOM_EVENT_FIRST_PURCHASE,
            eventValue = propertyProvider.buildPurchaseCompletedParams(parameters)
        )
    }

    private fun trackRemovedFromCart(parameters: Map<String, Any?>) {
        logEvent(
            eventName = CUSTOM_EVENT_REMOVE_FROM_CART,
            eventValue = propertyProvider.buildRemovedFromCartParams(parameters)
        )
    }

    /**
     * The single path to the SDK; it passes the stored application context, so it depends on setup
     * having run.
     */
    private fun logEvent(eventName: String, eventValue: Map<String, Any?>?) {
        appsFlyerInstance.logEvent(context, eventName, eventValue)
    }
}
