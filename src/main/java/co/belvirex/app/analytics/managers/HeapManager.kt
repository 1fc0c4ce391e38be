/*
 * Forwards app analytics events to the Heap SDK. setup starts Heap recording with the key given at
 * construction. trackEvent converts each event's parameters with asMapOfStrings and then routes by
 * event type. Most types go to a private helper that asks a lazily created
 * AnalyticsPropertyProvider for that event's property map; a fixed group is sent with no
 * properties, and unlisted types are dropped. Every path ends in track, which hands the event
 * title and properties to Heap.track.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.propertyproviders.AnalyticsPropertyProvider
import io.heap.core.Heap

/**
 * key is the only construction input; it is passed unchanged to Heap.startRecording.
 */
class HeapManager(
    val key: String
) : AnalyticsManagerInterface {

    /**
     * Built on first access, which is the first tracked event that needs properties; events in the
     * no-property group and events dropped by trackEvent never create it.
     */
    private val analyticsPropertyProvider by lazy {
        AnalyticsPropertyProvider()
    }


    /**
     * Only context is read, together with the constructor key. App id, build info, push state,
     * isOptedOutOfTracking, isProd and the session callback are part of the interface signature
     * but are not used here, so this method does not act on the opt-out flag.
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
        onSessionIdChanged: ((sessionId: String) -> Unit)?
    ) {
        // Runs on every setup call, so repeated calls pass the same key to Heap again.
        Heap.startRecording(context, key)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {

        // Converted once up front so every helper receives the same string map; the conversion
        // also runs for events that later send no properties or are dropped.
        val params = parameters.asMapOfStrings()

        // Each listed type goes to its own helper except for shared ones: three product-tap types
        // use productTapped, three collection-tap types use collectionBlockTapped, and
        // CREATE_ACCOUNT and LOGGED_IN both use logInSignUp. Any type not listed, including
        // CART_UPDATED, falls to else and is not sent to Heap.
        when (event) {
            AnalyticsEvents.COLLECTION_BLOCK_TAPPED -> collectionBannerTapped(event, params)
            AnalyticsEvents.WEB_BLOCK_TAPPED -> webBlockTapped(event, params)
            AnalyticsEvents.SINGLE_COLLECTION_CARD_PRODUCT_TAPPED,
            AnalyticsEvents.SINGLE_COLLECTION_CAROUSEL_PRODUCT_TAPPED,
            AnalyticsEvents.FEATURED_PRODUCTS_GRID_PRODUCT_TAPPED -> productTapped(event, params)

            AnalyticsEvents.SINGLE_COLLECTION_CAROUSEL_COLLECTION_TAPPED,
            AnalyticsEvents.COLLECTIONS_CAROUSEL_COLLECTION_TAPPED,
            AnalyticsEvents.MULTIPLE_COLLECTIONS_CIRCLES_COLLECTION_TAPPED -> collectionBlockTapped(
                event, params
            )

            // These types send only their title; the converted params are discarded.
            AnalyticsEvents.BROWSE_OPENED,
            AnalyticsEvents.LOGGED_OUT,
            AnalyticsEvents.SIGNIN_SIGNUP,
            AnalyticsEvents.LEFT_MENU_TAPPED,
            AnalyticsEvents.SEARCH_BAR_BLOCK_TAPPED,
            AnalyticsEvents.OPENED_CART,
            AnalyticsEvents.ADDED_PAYMENT_INFO -> {
                // track turns this null into an empty map, so Heap receives the title with no
                // properties.
                track(event.title, null)
            }

            AnalyticsEvents.BROWSE_SUB_MENU_COLLECTION_OPENED -> browseSubMenuCollectionOpened(
                event,
                params
            )

            AnalyticsEvents.BROWSE_COLLECTION_TAPPED -> browseCollectionTapped(
                event,
                params
            )

            AnalyticsEvents.COLLECTION_VIEWED -> collectionViewed(
                event,
                params
            )

            AnalyticsEvents.COLLECTION_PRODUCT_TAPPED -> collectionProductTapped(
                event,
                params
            )

            AnalyticsEvents.PRODUCT_VIEWED -> productViewed(
                event,
                params
            )

            AnalyticsEvents.ADDED_TO_CART -> addedToCart(
                event,
                params
            )

            AnalyticsEvents.REMOVE_FROM_CART -> removeFromCart(
                event,
                params
            )

            AnalyticsEvents.FAVORITED_ITEM -> favoritedItem(
                event,
                params
            )

            AnalyticsEvents.CREATE_ACCOUNT,
            AnalyticsEvents.LOGGED_IN -> logInSignUp(
                event,
                params
            )

            AnalyticsEvents.LEFT_MENU_ITEM_TAPPED -> leftMenuItemTapped(
                event,
                params
            )

            AnalyticsEvents.PRODUCT_SEARCH -> productSearch(
                event,
                params
            )

            AnalyticsEvents.CART_VALUES -> cartValues(
                event,
                params
            )

            AnalyticsEvents.CHECKOUT_CREATED -> checkoutCreated(
                event,
                params
            )

            AnalyticsEvents.ADDED_SHIPPING_INFO -> addedShippingInfo(
                event,
                params
            )

            AnalyticsEvents.USER_ENTERED_EMAIL_ADDRESS -> userEnteredEmailAddress(
                event,
                params
            )

            AnalyticsEvents.PURCHASE_COMPLETED -> purchaseCompleted(
                event,
                params
            )

            AnalyticsEvents.DISCOUNT_APPLIED -> discountApplied(
                event,
                params
            )

            AnalyticsEvents.FAVORITED_LOCATION -> favoritedLocation(
                event,
                params
            )

            else -> Unit
        }
    }

    /**
     * Every helper below follows the same two steps: it builds the Heap property map with one
     * AnalyticsPropertyProvider builder, then sends that map under the event's title. Only the
     * builder differs, so mapping a new event means adding a when branch and a helper that calls
     * its builder.
     */
    private fun collectionBannerTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val properties =
            analyticsPropertyProvider.buildCollectionBlockTappedParams(customAttributes)

        track(event.title, properties)
    }

    private fun webBlockTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val properties =
            analyticsPropertyProvider.buildWebPageBlockTappedParams(customAttributes)

        track(event.title, properties)
    }

    /**
     * Shared by three product-tap types; each is recorded under its own title, with properties of
     * the same shape from buildBlockProductParams.
     */
    private fun productTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val properties =
            analyticsPropertyProvider.buildBlockProductParams(customAttributes)

        track(event.title, properties)
    }

    /**
     * collectionBannerTapped handles COLLECTION_BLOCK_TAPPED, while this helper handles the three
     * carousel and circles collection-tap types; keep both mappings in step when changing either
     * one.
     */
    private fun collectionBlockTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildBlockCollectionParams(customAttributes)

        track(event.title, parameters)
    }

    private fun browseSubMenuCollectionOpened(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildBrowseSubMenuCollectionOpenedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun browseCollectionTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildBrowseCollectionTappedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun collectionViewed(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildCollectionViewedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun collectionProductTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildCollectionProductTappedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun productViewed(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildProductViewedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun addedToCart(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildAddedToCartParams(customAttributes)

        track(event.title, parameters)
    }

    private fun removeFromCart(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildRemovedFromCartParams(customAttributes)

        track(event.title, parameters)
    }

    private fun favoritedItem(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildFavoritedItemParams(customAttributes)

        track(event.title, parameters)
    }

    /**
     * Used for both account creation and login; only the event title tells them apart in Heap,
     * because both use buildAccountParams.
     */
    private fun logInSignUp(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildAccountParams(customAttributes)

        track(event.title, parameters)
    }

    private fun leftMenuItemTapped(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildLeftMenuItemTappedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun productSearch(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildProductSearchedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun cartValues(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildCartValuesParams(customAttributes)

        track(event.title, parameters)
    }

    private fun checkoutCreated(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildCheckoutCreatedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun addedShippingInfo(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildAddedShippingInfoParams(customAttributes)

        track(event.title, parameters)
    }

    private fun userEnteredEmailAddress(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildUserEnteredEmailAddressParams(customAttributes)

        track(event.title, parameters)
    }

    private fun purchaseCompleted(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildPurchaseCompletedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun discountApplied(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildDiscountAppliedParams(customAttributes)

        track(event.title, parameters)
    }

    private fun favoritedLocation(
        event: AnalyticsEvents,
        customAttributes: Map<String, String>
    ) {
        val parameters =
            analyticsPropertyProvider.buildFavoritedLocationParams(customAttributes)

        track(event.title, parameters)
    }

    /**
     * This is the class's only call into Heap.track. Any null map becomes an empty map through
     * orEmpty, so Heap always receives a non-null map.
     */
    private fun track(
        evenTitle: String,
        parameters: Map<String, String>?
    ) {
        Heap.track(evenTitle, parameters.orEmpty())
    }
}
