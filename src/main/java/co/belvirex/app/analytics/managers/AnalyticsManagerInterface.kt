/*
 * Defines the contract every analytics backend implements: setup with app, push and consent data,
 * setters for user and session state, and one abstract trackEvent that all the log helpers feed.
 * trackEvent is the only member without a body, so an implementation overrides just the setters it
 * needs and inherits every log helper. Each helper maps a UI or commerce action to a fixed
 * AnalyticsEvents value, removes null parameter values through the private withoutNullValues
 * extension, and calls trackEvent. Implementations may rely on setup having run first;
 * AppsFlyerEventManager, for one, reads a context that only setup assigns.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.UTMParams
import com.belvirex.tracker.events.NotificationType

interface AnalyticsManagerInterface {
    /**
     * Empty by default. An implementation that uses few of these arguments must still accept them
     * all. prevPushEnabled is nullable, so "no earlier value" can be told apart from false, and
     * onSessionIdChanged defaults to null for backends that have no session id to report.
     */
    fun setup(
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
        onSessionIdChanged: ((String) -> Unit)? = null
    ) {}

    /**
     * Every argument defaults to an empty string, so callers pass only what they have and an
     * implementation receives "" rather than null for the rest.
     */
    fun setupLoggedInUser(
        userEmail: String = "",
        firstName: String = "",
        lastName: String = "",
        shopifyUserId: String = ""
    ) {}

    /**
     * The notification type is required, while both ids and the segment id may be null.
     */
    fun setNotificationData(
        id: String?,
        notificationType: NotificationType,
        externalNotificationId: String?,
        notificationSegmentId: String?,
    ) {}

    fun updateAppLaunchSource(appLauncherSource: String?) {}

    fun clearUserData() {}

    /**
     * Default body does nothing, so UTM values reach a backend only if it overrides this.
     */
    fun setUTMParams(utmParams: UTMParams) {}

    fun setActiveFeatureExperiments(activeFeatureExperiments: String) {}

    fun setAdTrackingOptIn(isOptIn: Boolean) {}

    /**
     * Separate from the isOptedOutOfTracking argument of setup, so consent can change after
     * start-up.
     */
    fun setIsOptedOutOfTracking(isOptedOut: Boolean) {}

    fun setShopCurrency(currencyCode: String) {}

    fun subscribeToBackInStock(variantId: String) {}

    /**
     * The only abstract member, so each implementation decides what to do with every
     * AnalyticsEvents value. Helpers with parameters reach it with a map already stripped of
     * nulls, and parameterless helpers pass the default empty map.
     */
    fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any> = mapOf()
    )

    // One method an app event: each passes the event on to [trackEvent]
    fun logCollectionBlockClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COLLECTION_BLOCK_TAPPED, parameters.withoutNullValues())

    /**
     * Helpers accept nullable values so callers can pass optional fields straight in. A key whose
     * value is null is dropped before trackEvent, e.g. {"id" to "7", "title" to null} arrives as
     * {"id" to "7"}.
     */
    fun logWebPageBlockClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WEB_BLOCK_TAPPED, parameters.withoutNullValues())

    fun logProductBlockClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PRODUCT_PROMOTION_TAPPED, parameters.withoutNullValues())

    fun logCollectionBlockViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COLLECTION_BLOCK_VIEWED, parameters.withoutNullValues())

    fun logWebPageBlockViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WEB_BLOCK_VIEWED, parameters.withoutNullValues())

    fun logProductBlockViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PRODUCT_PROMOTION_VIEWED, parameters.withoutNullValues())

    fun logStaticBlockViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.STATIC_PROMOTION_VIEWED, parameters.withoutNullValues())

    /**
     * Parameterless helpers such as this one, logBrowseOpened, logSignInSignUp and
     * logLeftMenuTapped send their event with trackEvent's default empty map.
     */
    fun logSearchBarBlockClicked() = trackEvent(AnalyticsEvents.SEARCH_BAR_BLOCK_TAPPED)

    fun logSingleCollectionCardProductClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.SINGLE_COLLECTION_CARD_PRODUCT_TAPPED, parameters.withoutNullValues())

    fun logSingleCollectionCarouselCollectionClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.SINGLE_COLLECTION_CAROUSEL_COLLECTION_TAPPED, parameters.withoutNullValues())

    fun logSingleCollectionCarouselProductClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.SINGLE_COLLECTION_CAROUSEL_PRODUCT_TAPPED, parameters.withoutNullValues())

    fun logFeaturedProductsGridProductClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.FEATURED_PRODUCTS_GRID_PRODUCT_TAPPED, parameters.withoutNullValues())

    fun logCollectionsCarouselCollectionClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COLLECTIONS_CAROUSEL_COLLECTION_TAPPED, parameters.withoutNullValues())

    fun logMultipleCollectionsCirclesCollectionClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.MULTIPLE_COLLECTIONS_CIRCLES_COLLECTION_TAPPED, parameters.withoutNullValues())

    fun logPdpCollectionClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_IMAGE_COLLECTION_TAPPED, parameters.withoutNullValues())

    fun logPdpWebPageClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_IMAGE_WEBPAGE_TAPPED, parameters.withoutNullValues())

    fun logPdpVideoClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_VIDEO_TAPPED, parameters.withoutNullValues())

    fun logPdpCollectionViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_IMAGE_COLLECTION_VIEWED, parameters.withoutNullValues())

    fun logPdpWebPageViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_IMAGE_WEBPAGE_VIEWED, parameters.withoutNullValues())

    fun logPdpVideoViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_VIDEO_VIEWED, parameters.withoutNullValues())

    fun logPdpStaticImageViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PDP_IMAGE_STATIC_VIEWED, parameters.withoutNullValues())

    fun logBrowseOpened() = trackEvent(AnalyticsEvents.BROWSE_OPENED)

    fun logBrowseSubMenuCollectionOpened(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.BROWSE_SUB_MENU_COLLECTION_OPENED, parameters.withoutNullValues())

    fun logBrowseCollectionClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.BROWSE_COLLECTION_TAPPED, parameters.withoutNullValues())

    fun logCollectionViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COLLECTION_VIEWED, parameters.withoutNullValues())

    fun logCollectionProductClicked(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COLLECTION_PRODUCT_TAPPED, parameters.withoutNullValues())

    fun logProductViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PRODUCT_VIEWED, parameters.withoutNullValues())

    fun logFavoritedItem(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.FAVORITED_ITEM, parameters.withoutNullValues())

    fun logCreateAccount(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CREATE_ACCOUNT, parameters.withoutNullValues())

    fun logLoggedIn(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.LOGGED_IN, parameters.withoutNullValues())

    fun logLoggedOut(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.LOGGED_OUT, parameters.withoutNullValues())

    fun logSignInSignUp() = trackEvent(AnalyticsEvents.SIGNIN_SIGNUP)

    fun logLeftMenuTapped() = trackEvent(AnalyticsEvents.LEFT_MENU_TAPPED)

    fun logCartOpened(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.OPENED_CART, parameters.withoutNullValues())

    /**
     * Closing the cart is reported as AnalyticsEvents.CART_VALUES; the event name does not follow
     * the method name, so trace this event by CART_VALUES.
     */
    fun logCartClosed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CART_VALUES, parameters.withoutNullValues())

    fun logAddedToCart(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.ADDED_TO_CART, parameters.withoutNullValues())

    fun logIncreasedCartItemQuantity(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.INCREASED_CART_QUANTITY, parameters.withoutNullValues())

    /**
     * Removal is sent as REMOVE_FROM_CART, which AppsFlyerEventManager forwards under its own
     * custom event name.
     */
    fun logProductRemoved(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.REMOVE_FROM_CART, parameters.withoutNullValues())

    fun logCartUpdated(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CART_UPDATED, parameters.withoutNullValues())

    fun logCheckoutCreated(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CHECKOUT_CREATED, parameters.withoutNullValues())

    /**
     * CHECKOUT_CREATED and CHECKOUT_CREATED_V2 are separate events with separate helpers, and
     * AppsFlyerEventManager forwards only the V2 one.
     */
    fun logCheckoutCreatedV2(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CHECKOUT_CREATED_V2, parameters.withoutNullValues())

    fun logManualDiscountApplied(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.DISCOUNT_APPLIED, parameters.withoutNullValues())

    fun logAutomaticDiscountApplied(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED, parameters.withoutNullValues())

    fun logDiscountFailed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.DISCOUNT_FAILED, parameters.withoutNullValues())

    fun logAddedShippingInfo(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.ADDED_SHIPPING_INFO, parameters.withoutNullValues())

    fun logUserEnteredEmailAddress(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.USER_ENTERED_EMAIL_ADDRESS, parameters.withoutNullValues())

    fun logAddedPaymentInfo(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.ADDED_PAYMENT_INFO, parameters.withoutNullValues())

    /**
     * AppsFlyerEventManager builds the same purchase payload for this event and for
     * FIRST_PURCHASE.
     */
    fun logPurchaseCompleted(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PURCHASE_COMPLETED, parameters.withoutNullValues())

    /**
     * FIRST_PURCHASE is its own event, sent independently of PURCHASE_COMPLETED; this helper does
     * not check whether the purchase is the first, so that choice lies with the caller.
     */
    fun logFirstPurchase(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.FIRST_PURCHASE, parameters.withoutNullValues())

    fun logProductSearch(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PRODUCT_SEARCH, parameters.withoutNullValues())

    fun logProductSelectedAfterSearch(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PRODUCT_SELECTED_AFTER_SEARCH, parameters.withoutNullValues())

    fun logFavoritedLocation(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.FAVORITED_LOCATION, parameters.withoutNullValues())

    fun logCustomBlockViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CUSTOM_BLOCK_VIEWED, parameters.withoutNullValues())

    fun logCustomBlockInteracted(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.CUSTOM_BLOCK_INTERACTED, parameters.withoutNullValues())

    fun logPushNotificationReceived(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.PUSH_NOTIFICATION_RECEIVED, parameters.withoutNullValues())

    /**
     * Unlike the other helpers, this one builds its own map with one fixed key and a non-null
     * Boolean value, so no null stripping is needed.
     */
    fun logInApReviewPrompted(inAppReviewHasPrompted: Boolean) =
        trackEvent(AnalyticsEvents.IN_APP_REVIEW_PROMPTED_EVENT, mapOf("In-App review prompted" to inAppReviewHasPrompted))

    fun logNavigationInteracted(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.NAVIGATION_INTERACTED, parameters.withoutNullValues())

    fun logCountryChanged(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.COUNTRY_CHANGED, parameters.withoutNullValues())

    fun logMultiPageInteracted(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.MULTI_PAGE_INTERACTED, parameters.withoutNullValues())

    fun logWishlistCreated(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WISHLIST_CREATED, parameters.withoutNullValues())

    fun logWishlistHomeViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WISHLIST_HOME_VIEWED, parameters.withoutNullValues())

    fun logWishlistViewed(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WISHLIST_VIEWED, parameters.withoutNullValues())

    fun logWishlistUpdated(parameters: Map<String, Any?>) =
        trackEvent(AnalyticsEvents.WISHLIST_UPDATED, parameters.withoutNullValues())

    /**
     * Private to the interface, so only these helpers use it. It copies each non-null entry into a
     * new map through buildMap, which keeps the input's iteration order. An empty or all-null
     * input yields an empty map, and the caller's map is left unchanged.
     */
    private fun Map<String, Any?>.withoutNullValues(): Map<String, Any> =
        buildMap { this@withoutNullValues.forEach { (key, value) -> if (value != null) put(key, value) } }
}
