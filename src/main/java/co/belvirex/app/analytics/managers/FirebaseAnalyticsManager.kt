/*
 * Translates the app's AnalyticsEvents into Firebase Analytics calls by pairing each handled event
 * with an event-name string and a parameter Bundle built by FirebasePropertyProvider. setup must
 * run first to get the FirebaseAnalytics instance. Until then every call reaches a null field
 * through a safe call and does nothing. The public trackEvent dispatches through a when expression
 * to small private track functions, which all end in the private trackEvent overload that calls
 * logEvent. Login and logout also set or clear the Firebase user id, and consent changes are
 * applied on the main thread.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.propertyproviders.FirebasePropertyProvider
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics manager that handles the events mapping to the analytics wrapper, then instantiates
 * the Firebase property provider to set the parameters to each event.
 */
class FirebaseAnalyticsManager : AnalyticsManagerInterface {

    /**
     * Null until setup runs, and each use goes through ?. so events logged or consent changes made
     * before setup are dropped, not queued.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * These event names are sent as plain strings: discount_applied by trackDiscountApplied and
     * logout by trackLogout.
     */
    companion object {
        private const val CUSTOM_EVENT_DISCOUNT_APPLIED = "discount_applied"
        private const val LOGOUT = "logout"
    }

    /**
     * Built on first use. Events with no parameter builder (shipping info, payment info, logout)
     * never touch it. A builder still runs when firebaseAnalytics is null, because the Bundle is
     * built before the safe call discards it.
     */
    private val propertyProvider: FirebasePropertyProvider by lazy { FirebasePropertyProvider() }

    /**
     * Only context is used; every other argument is accepted to satisfy AnalyticsManagerInterface
     * and ignored here.
     */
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
        // The application context is passed, so a short-lived context such as an Activity is never
        // handed to the Firebase singleton.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    /**
     * Only shopifyUserId is forwarded, and it becomes the Firebase user id; email and names are
     * not sent to Firebase by this manager.
     */
    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        firebaseAnalytics?.setUserId(shopifyUserId)
    }

    /**
     * One boolean drives both collection and all four consent types. true enables collection and
     * gives GRANTED for ANALYTICS_STORAGE, AD_STORAGE, AD_PERSONALIZATION and AD_USER_DATA; false
     * disables collection and gives DENIED for all four. Off the main thread the work is posted,
     * so it may finish after this method returns.
     */
    override fun setAdTrackingOptIn(isOptIn: Boolean) {
        firebaseAnalytics?.applyOnUiThread {
            val status = if (isOptIn) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            setAnalyticsCollectionEnabled(isOptIn)
            setConsent(
                mapOf(
                    FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                    FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                    FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
                    FirebaseAnalytics.ConsentType.AD_USER_DATA to status
                )
            )
        }
    }

    /**
     * Routes an app event to one Firebase event, and two app events can share a Firebase name and
     * builder. Any event not listed falls into the else branch and is logged nowhere. Example:
     * INCREASED_CART_QUANTITY is logged exactly like ADDED_TO_CART, as add_to_cart with
     * buildAddToCartParams(parameters).
     */
    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        when (event) {
            // Sign-up and login ignore the incoming parameters; their Bundles come only from the
            // property provider.
            AnalyticsEvents.CREATE_ACCOUNT -> trackSignUp()
            AnalyticsEvents.LOGGED_IN -> trackLogin()
            AnalyticsEvents.ADDED_TO_CART,
            AnalyticsEvents.INCREASED_CART_QUANTITY -> trackAddToCart(parameters)
            AnalyticsEvents.REMOVE_FROM_CART -> trackRemoveFromCart(parameters)
            AnalyticsEvents.CHECKOUT_CREATED,
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> trackBeginCheckout(parameters)
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchase(parameters)
            AnalyticsEvents.DISCOUNT_APPLIED -> trackDiscountApplied(parameters)
            // Shipping and payment info events carry no parameters, so logEvent receives a null
            // Bundle.
            AnalyticsEvents.ADDED_SHIPPING_INFO -> trackAddShippingInfo()
            AnalyticsEvents.ADDED_PAYMENT_INFO -> trackAddPaymentInfo()
            AnalyticsEvents.PRODUCT_PROMOTION_TAPPED -> trackProductPromotionTapped(parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackViewItem(parameters)
            AnalyticsEvents.PRODUCT_SEARCH -> trackViewSearchResults(parameters)
            AnalyticsEvents.FAVORITED_ITEM -> trackAddToWishlist(parameters)
            AnalyticsEvents.LOGGED_OUT -> trackLogout()
            AnalyticsEvents.COLLECTION_BLOCK_TAPPED -> trackCollectionPromotionTapped(parameters)
            AnalyticsEvents.COLLECTION_PRODUCT_TAPPED -> trackSelectedItem(parameters)
            AnalyticsEvents.COLLECTION_VIEWED -> trackCollections(parameters)
            AnalyticsEvents.WEB_BLOCK_TAPPED -> trackWebBlockTapped(parameters)
            AnalyticsEvents.PRODUCT_PROMOTION_VIEWED -> trackProductPromotionViewed(parameters)
            AnalyticsEvents.STATIC_PROMOTION_VIEWED -> trackStaticPromotionViewed(parameters)
            AnalyticsEvents.COLLECTION_BLOCK_VIEWED -> trackCollectionPromotionViewed(parameters)
            AnalyticsEvents.WEB_BLOCK_VIEWED -> trackWebBlockViewed(parameters)
            AnalyticsEvents.PDP_IMAGE_COLLECTION_TAPPED -> trackPdpImageCollectionTapped(parameters)
            AnalyticsEvents.PDP_IMAGE_WEBPAGE_TAPPED -> trackPdpImageWebpageTapped(parameters)
            AnalyticsEvents.PDP_IMAGE_COLLECTION_VIEWED -> trackPdpImageCollectionViewed(parameters)
            AnalyticsEvents.PDP_IMAGE_WEBPAGE_VIEWED -> trackPdpImageWebpageViewed(parameters)
            AnalyticsEvents.PDP_IMAGE_STATIC_VIEWED -> trackPdpImageStaticViewed(parameters)
            AnalyticsEvents.PDP_VIDEO_TAPPED -> trackPdpVideoTapped(parameters)
            AnalyticsEvents.PDP_VIDEO_VIEWED -> trackPdpVideoViewed(parameters)
            else -> {
                //Do nothing.
            }
        }
    }

    private fun trackSignUp() {
        trackEvent(
            "sign_up",
            propertyProvider.buildSignupParam()
        )
    }

    private fun trackLogin() {
        trackEvent(
            "login",
            propertyProvider.buildLoginParam()
        )
    }

    /**
     * Tapped and viewed variants of a block share one builder and differ only in event name. A
     * collection block tap is select_promotion and a view of the same block is view_promotion,
     * both built with buildCollectionBannerParams.
     */
    private fun trackCollectionPromotionTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildCollectionBannerParams(parametersMap)
        )
    }

    private fun trackWebBlockTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildWebPageBannerParams(parametersMap)
        )
    }

    private fun trackProductPromotionTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildProductBannerParams(parametersMap)
        )
    }

    private fun trackCollectionPromotionViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildCollectionBannerParams(parametersMap)
        )
    }

    private fun trackWebBlockViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildWebPageBannerParams(parametersMap)
        )
    }

    private fun trackProductPromotionViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildProductBannerParams(parametersMap)
        )
    }

    private fun trackStaticPromotionViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildStaticBannerParams(parametersMap)
        )
    }

    /**
     * PDP video tap and view both use buildPDPVideoBannerParams, so the two events differ only by
     * name.
     */
    private fun trackPdpVideoTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildPDPVideoBannerParams(parametersMap)
        )
    }

    private fun trackPdpImageCollectionTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildPDPCollectionParams(parametersMap)
        )
    }

    private fun trackPdpImageWebpageTapped(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_promotion",
            propertyProvider.buildPDPWebPageParams(parametersMap)
        )
    }

    private fun trackPdpVideoViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildPDPVideoBannerParams(parametersMap)
        )
    }

    private fun trackPdpImageCollectionViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildPDPCollectionParams(parametersMap)
        )
    }

    private fun trackPdpImageWebpageViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildPDPWebPageParams(parametersMap)
        )
    }

    private fun trackPdpImageStaticViewed(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_promotion",
            propertyProvider.buildPDPStaticImageParams(parametersMap)
        )
    }

    private fun trackAddToWishlist(parametersMap: Map<String, Any>) {
        trackEvent(
            "add_to_wishlist",
            propertyProvider.buildAddToWishlistParams(parametersMap)
        )
    }

    private fun trackAddToCart(parametersMap: Map<String, Any>) {
        trackEvent(
            "add_to_cart",
            propertyProvider.buildAddToCartParams(parametersMap)
        )
    }

    private fun trackRemoveFromCart(parametersMap: Map<String, Any>) {
        trackEvent(
            "remove_from_cart",
            propertyProvider.buildRemoveFromCartParams(parametersMap)
        )
    }

    private fun trackBeginCheckout(parametersMap: Map<String, Any>) {
        trackEvent(
            "begin_checkout",
            propertyProvider.buildBeginCheckoutParams(parametersMap)
        )
    }

    private fun trackPurchase(parametersMap: Map<String, Any>) {
        trackEvent(
            "purchase",
            propertyProvider.buildPurchaseParams(parametersMap)
        )
    }

    private fun trackDiscountApplied(parametersMap: Map<String, Any>) {
        trackEvent(
            CUSTOM_EVENT_DISCOUNT_APPLIED,
            propertyProvider.buildDiscountAppliedParams(parametersMap)
        )
    }

    private fun trackAddShippingInfo() {
        trackEvent("add_shipping_info")
    }

    private fun trackAddPaymentInfo() {
        trackEvent("add_payment_info")
    }

    private fun trackSelectedItem(parametersMap: Map<String, Any>) {
        trackEvent(
            "select_item",
            propertyProvider.buildSelectItemParams(parametersMap)
        )
    }

    private fun trackCollections(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_item_list",
            propertyProvider.buildCollectionItemParams(parametersMap)
        )
    }

    private fun trackViewItem(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_item",
            propertyProvider.buildViewItemParams(parametersMap)
        )
    }

    private fun trackViewSearchResults(parametersMap: Map<String, Any>) {
        trackEvent(
            "view_search_results",
            propertyProvider.buildViewSearchResultsParams(parametersMap)
        )
    }

    /**
     * Every private track function except trackLogout ends here. paramsBundle defaults to null for
     * events without parameters, and the call is skipped entirely while setup has not run.
     */
    private fun trackEvent(eventName: String, paramsBundle: Bundle? = null) {
        firebaseAnalytics?.logEvent(eventName, paramsBundle)
    }

    /**
     * Logs logout first and only then clears the id set in setupLoggedInUser, so the logout event
     * is logged while that id is still set.
     */
    private fun trackLogout() {
        firebaseAnalytics?.logEvent(LOGOUT, null)
        firebaseAnalytics?.setUserId(null)
    }

    /**
     * Runs block on the main thread with this as receiver. It runs at once when already on the
     * main thread; otherwise it is posted to a Handler on the main Looper and runs later in queue
     * order. The receiver is captured at call time, so a posted block acts on that instance even
     * if the field changes before it runs.
     */
    private fun <T> T.applyOnUiThread(block: T.() -> Unit) {
        val receiver = this
        val mainLooper = Looper.getMainLooper()
        // Comparing loopers detects the main thread; a background thread with no Looper gets null
        // and takes the posting branch.
        if (Looper.myLooper() == mainLooper) {
            block(receiver)
        } else {
            Handler(mainLooper).post {
                block(receiver)
            }
        }
    }
}
