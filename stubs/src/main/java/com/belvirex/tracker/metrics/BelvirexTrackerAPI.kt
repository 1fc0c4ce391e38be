// Stand-in for the maker's own tracker library (com.belvirex.tracker), which no registry here serves: written from
// the app's calls (co.belvirex.app.analytics.managers.BelvirexTrackerAnalyticsManager; parameter names as it passes
// them). It keeps the tracker's state (anonymous id kept in SharedPreferences, session id, launch data, source,
// opt-out, user id, currency, notification and UTM data, experiments) and records each tracked event in memory
// (none while opted out); it sends nothing anywhere.
package com.belvirex.tracker.metrics

import android.content.Context
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.DiscountType
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import com.belvirex.tracker.events.NotificationType
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.SearchType
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistUpdateType
import com.belvirex.tracker.events.WishlistViewSource
import java.util.UUID

@Suppress("LongParameterList", "TooManyFunctions")
class BelvirexTrackerAPI private constructor(context: Context) {

    data class TrackedEvent(val name: String, val properties: Map<String, Any?>)

    val anonymousId: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).let { preferences ->
        preferences.getString(ANONYMOUS_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(ANONYMOUS_ID, it).apply() }
    }

    var belvirexSessionId: String? = null
        private set
    var launchData: Map<String, Any?> = emptyMap()
        private set
    var source: String? = null
        private set
    var isOptedOut: Boolean = false
        private set
    var userId: String? = null
        private set
    var currency: String? = null
        private set
    var notificationData: Map<String, Any?> = emptyMap()
        private set
    var utmParams: Map<String, String?> = emptyMap()
        private set
    var experiments: String? = null
        private set

    private val trackedEvents = mutableListOf<TrackedEvent>()
    val events: List<TrackedEvent>
        get() = synchronized(trackedEvents) { trackedEvents.toList() }

    fun setShopifyUserId(shopifyUserId: String?) {
        userId = shopifyUserId
    }

    fun setShopCurrency(currencyCode: String?) {
        currency = currencyCode
    }

    fun setOptedOutOfTracking(optedOutOfTracking: Boolean) {
        isOptedOut = optedOutOfTracking
    }

    fun updateSource(appLauncherSource: String?) {
        source = appLauncherSource
    }

    fun setNotificationData(
        notificationBelviRexId: String?,
        notificationType: NotificationType?,
        externalNotificationId: String?,
        notificationSegmentId: String?
    ) {
        notificationData = mapOf(
            "notificationBelviRexId" to notificationBelviRexId,
            "notificationType" to notificationType,
            "externalNotificationId" to externalNotificationId,
            "notificationSegmentId" to notificationSegmentId
        )
    }

    fun setUTMParams(utmSource: String?, utmMedium: String?, utmCampaign: String?, utmContent: String?, utmTerm: String?) {
        utmParams = mapOf(
            "utmSource" to utmSource, "utmMedium" to utmMedium, "utmCampaign" to utmCampaign,
            "utmContent" to utmContent, "utmTerm" to utmTerm
        )
    }

    fun setActiveFeatureExperiments(activeFeatureExperiments: String?) {
        experiments = activeFeatureExperiments
    }

    fun trackAddedToCart(
        productId: String?, productTitle: String?, productType: String?, variantId: String?, variantTitle: String?,
        variantPrice: Double?, cartAddSource: CartAddSource?, cartAddType: CartAddType?, collectionId: String?,
        collectionTitle: String?, currencyCode: String?, totalCartValue: Double?, productCount: Int?,
        productTitles: List<String>?, badgeTitles: List<String>?, badgeIds: List<String>?, badgePositions: List<Any?>?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) = track(
        "added_to_cart", "productId" to productId, "productTitle" to productTitle, "productType" to productType,
        "variantId" to variantId, "variantTitle" to variantTitle, "variantPrice" to variantPrice,
        "cartAddSource" to cartAddSource, "cartAddType" to cartAddType, "collectionId" to collectionId,
        "collectionTitle" to collectionTitle, "currencyCode" to currencyCode, "totalCartValue" to totalCartValue,
        "productCount" to productCount, "productTitles" to productTitles, "badgeTitles" to badgeTitles,
        "badgeIds" to badgeIds, "badgePositions" to badgePositions, "customBlockId" to customBlockId,
        "customBlockSourceUrl" to customBlockSourceUrl
    )

    fun trackCartViewed(
        cartId: String?, cartViewSource: CartViewSource?, cartViewSourceId: String?, cartViewSourceTitle: String?,
        currencyCode: String?, productCount: Int?, productTitles: List<String>?, productIds: List<String>?,
        totalDiscountAmount: Double?, cartSubtotal: Double?, cartTotal: Double?, discountedProductIds: List<String>?
    ) = track(
        "cart_viewed", "cartId" to cartId, "cartViewSource" to cartViewSource, "cartViewSourceId" to cartViewSourceId,
        "cartViewSourceTitle" to cartViewSourceTitle, "currencyCode" to currencyCode, "productCount" to productCount,
        "productTitles" to productTitles, "productIds" to productIds, "totalDiscountAmount" to totalDiscountAmount,
        "cartSubtotal" to cartSubtotal, "cartTotal" to cartTotal, "discountedProductIds" to discountedProductIds
    )

    fun trackCheckoutCreated(
        cartPrice: Double?, cartSubtotal: Double?, productCount: Int?, productTitles: List<String>?,
        checkoutType: String?, checkoutId: String?, checkoutSourceType: CheckoutSourceType?, checkoutSourceId: String?,
        checkoutSourceTitle: String?, currencyCode: String?, totalDiscountAmount: Double?,
        totalGiftCardAmount: Double?, cartId: String?
    ) = track(
        "checkout_created", "cartPrice" to cartPrice, "cartSubtotal" to cartSubtotal, "productCount" to productCount,
        "productTitles" to productTitles, "checkoutType" to checkoutType, "checkoutId" to checkoutId,
        "checkoutSourceType" to checkoutSourceType, "checkoutSourceId" to checkoutSourceId,
        "checkoutSourceTitle" to checkoutSourceTitle, "currencyCode" to currencyCode,
        "totalDiscountAmount" to totalDiscountAmount, "totalGiftCardAmount" to totalGiftCardAmount, "cartId" to cartId
    )

    fun trackPurchaseCompleted(
        checkoutId: String?, currencyCode: String?, checkoutSourceType: CheckoutSourceType?, checkoutSourceId: String?,
        checkoutSourceTitle: String?, cartPrice: Double?, cartSubtotal: Double?, productCount: Int?,
        productTitles: List<String>?, cityCheckout: String?, stateCheckout: String?, stateCodeCheckout: String?,
        countryCheckout: String?, countryCodeCheckout: String?, zipCheckout: String?, badgeTitles: List<String>?,
        badgeIds: List<String>?, badgeSources: List<Any?>?, totalDiscountAmount: Double?, totalGiftCardAmount: Double?,
        cartId: String?, discountIds: List<String>?
    ) = track(
        "purchase_completed", "checkoutId" to checkoutId, "currencyCode" to currencyCode,
        "checkoutSourceType" to checkoutSourceType, "checkoutSourceId" to checkoutSourceId,
        "checkoutSourceTitle" to checkoutSourceTitle, "cartPrice" to cartPrice, "cartSubtotal" to cartSubtotal,
        "productCount" to productCount, "productTitles" to productTitles, "cityCheckout" to cityCheckout,
        "stateCheckout" to stateCheckout, "stateCodeCheckout" to stateCodeCheckout, "countryCheckout" to countryCheckout,
        "countryCodeCheckout" to countryCodeCheckout, "zipCheckout" to zipCheckout, "badgeTitles" to badgeTitles,
        "badgeIds" to badgeIds, "badgeSources" to badgeSources, "totalDiscountAmount" to totalDiscountAmount,
        "totalGiftCardAmount" to totalGiftCardAmount, "cartId" to cartId, "discountIds" to discountIds
    )

    fun trackCollectionViewed(
        collectionId: String?, collectionTitle: String?, collectionViewSource: CollectionViewSource?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) = track(
        "collection_viewed", "collectionId" to collectionId, "collectionTitle" to collectionTitle,
        "collectionViewSource" to collectionViewSource, "customBlockId" to customBlockId,
        "customBlockSourceUrl" to customBlockSourceUrl
    )

    fun trackProductViewed(
        collectionId: String?, productId: String?, productTitle: String?, productType: String?, productPrice: Double?,
        productViewSource: ProductViewSource?, collectionTitle: String?, currencyCode: String?,
        productTags: List<String>?, badgeTitles: List<String>?, badgeIds: List<String>?, badgePositions: List<Any?>?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) = track(
        "product_viewed", "collectionId" to collectionId, "productId" to productId, "productTitle" to productTitle,
        "productType" to productType, "productPrice" to productPrice, "productViewSource" to productViewSource,
        "collectionTitle" to collectionTitle, "currencyCode" to currencyCode, "productTags" to productTags,
        "badgeTitles" to badgeTitles, "badgeIds" to badgeIds, "badgePositions" to badgePositions,
        "customBlockId" to customBlockId, "customBlockSourceUrl" to customBlockSourceUrl
    )

    fun trackProductSearched(
        productId: String?, productTitle: String?, productType: String?, productPrice: Double?, currencyCode: String?,
        searchType: SearchType?
    ) = track(
        "product_searched", "productId" to productId, "productTitle" to productTitle, "productType" to productType,
        "productPrice" to productPrice, "currencyCode" to currencyCode, "searchType" to searchType
    )

    fun trackAccountCreated(
        accountCreateSource: AccountCreateSource?, productId: String?, productTitle: String?, productPrice: Double?,
        currencyCode: String?
    ) = track(
        "account_created", "accountCreateSource" to accountCreateSource, "productId" to productId,
        "productTitle" to productTitle, "productPrice" to productPrice, "currencyCode" to currencyCode
    )

    fun trackWishlistItemAdded(
        productId: String?, productTitle: String?, productType: String?, productPrice: Double?, currencyCode: String?,
        collectionId: String?, collectionTitle: String?, wishlistAddType: WishlistAddType?, wishlistType: WishlistType?,
        wishlistTotalItemsCount: Int?, wishlistTitle: String?, wishlistId: String?
    ) = track(
        "wishlist_item_added", "productId" to productId, "productTitle" to productTitle, "productType" to productType,
        "productPrice" to productPrice, "currencyCode" to currencyCode, "collectionId" to collectionId,
        "collectionTitle" to collectionTitle, "wishlistAddType" to wishlistAddType, "wishlistType" to wishlistType,
        "wishlistTotalItemsCount" to wishlistTotalItemsCount, "wishlistTitle" to wishlistTitle, "wishlistId" to wishlistId
    )

    fun trackCustomBlockViewed(
        customBlockId: String?, customBlockSourceUrl: String?, customBlockIndex: Int?,
        customBlockLocation: CustomBlockLocation?, customBlockStaticPosition: StaticPosition?
    ) = track(
        "custom_block_viewed", "customBlockId" to customBlockId, "customBlockSourceUrl" to customBlockSourceUrl,
        "customBlockIndex" to customBlockIndex, "customBlockLocation" to customBlockLocation,
        "customBlockStaticPosition" to customBlockStaticPosition
    )

    fun trackCustomBlockInteracted(
        customBlockId: String?, customBlockSourceUrl: String?, customBlockIndex: Int?,
        customBlockInteractionType: CustomBlockInteractionType?, customBlockLocation: CustomBlockLocation?,
        customBlockStaticPosition: StaticPosition?
    ) = track(
        "custom_block_interacted", "customBlockId" to customBlockId, "customBlockSourceUrl" to customBlockSourceUrl,
        "customBlockIndex" to customBlockIndex, "customBlockInteractionType" to customBlockInteractionType,
        "customBlockLocation" to customBlockLocation, "customBlockStaticPosition" to customBlockStaticPosition
    )

    fun trackPushNotificationReceived(
        notificationTitle: String?, notificationMessage: String?, notificationImage: String?,
        notificationTargetId: String?
    ) = track(
        "push_notification_received", "notificationTitle" to notificationTitle,
        "notificationMessage" to notificationMessage, "notificationImage" to notificationImage,
        "notificationTargetId" to notificationTargetId
    )

    fun trackDiscountApplied(
        cartId: String?, checkoutId: String?, discountType: DiscountType?, discountCode: String?,
        discountCodeList: List<String>?, discountAmount: Double?, currencyCode: String?, productCount: Int?,
        productTitles: List<String>?, productIds: List<String>?, totalDiscountAmount: Double?, cartSubtotal: Double?,
        cartTotal: Double?, discountedProductIds: List<String>?
    ) = track(
        "discount_applied", "cartId" to cartId, "checkoutId" to checkoutId, "discountType" to discountType,
        "discountCode" to discountCode, "discountCodeList" to discountCodeList, "discountAmount" to discountAmount,
        "currencyCode" to currencyCode, "productCount" to productCount, "productTitles" to productTitles,
        "productIds" to productIds, "totalDiscountAmount" to totalDiscountAmount, "cartSubtotal" to cartSubtotal,
        "cartTotal" to cartTotal, "discountedProductIds" to discountedProductIds
    )

    fun trackCartUpdated(
        productId: String?, productTitle: String?, productType: String?, variantId: String?, variantTitle: String?,
        variantPrice: Double?, updatedVariantOptions: String?, cartId: String?, quantity: Int?,
        cartUpdateSource: CartUpdateSource?, cartUpdateType: CartUpdateType?, collectionId: String?,
        collectionTitle: String?, currencyCode: String?, productTags: List<String>?, totalCartValue: Double?,
        productCount: Int?, productTitles: List<String>?, productIds: List<String>?, badgeTitles: List<String>?,
        badgeIds: List<String>?, badgePositions: List<Any?>?
    ) = track(
        "cart_updated", "productId" to productId, "productTitle" to productTitle, "productType" to productType,
        "variantId" to variantId, "variantTitle" to variantTitle, "variantPrice" to variantPrice,
        "updatedVariantOptions" to updatedVariantOptions, "cartId" to cartId, "quantity" to quantity,
        "cartUpdateSource" to cartUpdateSource, "cartUpdateType" to cartUpdateType, "collectionId" to collectionId,
        "collectionTitle" to collectionTitle, "currencyCode" to currencyCode, "productTags" to productTags,
        "totalCartValue" to totalCartValue, "productCount" to productCount, "productTitles" to productTitles,
        "productIds" to productIds, "badgeTitles" to badgeTitles, "badgeIds" to badgeIds,
        "badgePositions" to badgePositions
    )

    fun trackInAppReviewPrompted(productReviewPrompt: Boolean?) =
        track("in_app_review_prompted", "productReviewPrompt" to productReviewPrompt)

    fun trackDiscountFailed(
        cartId: String?, checkoutId: String?, discountType: DiscountType?, discountCode: String?,
        discountCodeList: List<String>?, cartErrorCode: String?, checkoutErrorCode: String?, currencyCode: String?,
        productCount: Int?, productTitles: List<String>?, productIds: List<String>?, totalDiscountAmount: Double?,
        cartTotal: Double?
    ) = track(
        "discount_failed", "cartId" to cartId, "checkoutId" to checkoutId, "discountType" to discountType,
        "discountCode" to discountCode, "discountCodeList" to discountCodeList, "cartErrorCode" to cartErrorCode,
        "checkoutErrorCode" to checkoutErrorCode, "currencyCode" to currencyCode, "productCount" to productCount,
        "productTitles" to productTitles, "productIds" to productIds, "totalDiscountAmount" to totalDiscountAmount,
        "cartTotal" to cartTotal
    )

    fun trackNavigationInteracted(
        navType: NavigationType?, navItemText: String?, navItemIndex: Int?, navImageURL: String?,
        navImageType: String?, navItemDestinationTitle: String?, navItemDestinationType: String?,
        navItemDestinationId: String?, destinationSourceTitle: String?, destinationSourceType: String?,
        destinationSourceId: String?, navItemCount: Int?, navItemTitleList: List<String>?
    ) = track(
        "navigation_interacted", "navType" to navType, "navItemText" to navItemText, "navItemIndex" to navItemIndex,
        "navImageURL" to navImageURL, "navImageType" to navImageType,
        "navItemDestinationTitle" to navItemDestinationTitle, "navItemDestinationType" to navItemDestinationType,
        "navItemDestinationId" to navItemDestinationId, "destinationSourceTitle" to destinationSourceTitle,
        "destinationSourceType" to destinationSourceType, "destinationSourceId" to destinationSourceId,
        "navItemCount" to navItemCount, "navItemTitleList" to navItemTitleList
    )

    fun trackCountryChanged(
        navTypeSource: NavTypeSource?, isCountryChanged: Boolean?, countrySetType: String?, countryChangeTo: String?,
        countryChangedFrom: String?
    ) = track(
        "country_changed", "navTypeSource" to navTypeSource, "isCountryChanged" to isCountryChanged,
        "countrySetType" to countrySetType, "countryChangeTo" to countryChangeTo,
        "countryChangedFrom" to countryChangedFrom
    )

    fun trackMultiPageNavInteracted(
        multiPageTitle: String?, multiPageIndex: Int?, multiPageCount: Int?, multiPageList: List<String>?
    ) = track(
        "multi_page_nav_interacted", "multiPageTitle" to multiPageTitle, "multiPageIndex" to multiPageIndex,
        "multiPageCount" to multiPageCount, "multiPageList" to multiPageList
    )

    fun trackWishlistCreated(wishlistTitle: String?, wishlistId: String?, wishlistSource: WishlistSource?) = track(
        "wishlist_created", "wishlistTitle" to wishlistTitle, "wishlistId" to wishlistId,
        "wishlistSource" to wishlistSource
    )

    fun trackWishlistHomeViewed(
        countOfWishlists: Int?, wishlistTitlesList: List<String>?, wishlistHomeViewSource: WishlistHomeViewSource?,
        wishlistIdsList: List<String>?, wishlistHomeViewSourceId: String?
    ) = track(
        "wishlist_home_viewed", "countOfWishlists" to countOfWishlists, "wishlistTitlesList" to wishlistTitlesList,
        "wishlistHomeViewSource" to wishlistHomeViewSource, "wishlistIdsList" to wishlistIdsList,
        "wishlistHomeViewSourceId" to wishlistHomeViewSourceId
    )

    fun trackWishlistViewed(
        wishlistTitle: String?, countOfWishlistItems: Int?, wishlistIdList: List<String>?,
        wishlistViewSource: WishlistViewSource?, wishlistViewSourceId: String?
    ) = track(
        "wishlist_viewed", "wishlistTitle" to wishlistTitle, "countOfWishlistItems" to countOfWishlistItems,
        "wishlistIdList" to wishlistIdList, "wishlistViewSource" to wishlistViewSource,
        "wishlistViewSourceId" to wishlistViewSourceId
    )

    fun trackWishlistUpdated(
        wishlistUpdateType: WishlistUpdateType?, wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?, wishlistType: WishlistType?, wishlistTotalItemsCount: Int?,
        wishlistTitle: String?, wishlistId: String?, itemWishlistTitlesList: List<String>?,
        itemWishlistIdsList: List<String>?, productId: String?, variantId: String?, variantOptionNames: List<String>?,
        variantOptionValues: List<String>?, productTitle: String?, variantTitle: String?, variantPrice: Double?,
        variantCompareAtPrice: Double?, currencyCode: String?
    ) = track(
        "wishlist_updated", "wishlistUpdateType" to wishlistUpdateType, "wishlistUpdateSource" to wishlistUpdateSource,
        "wishlistUpdateSourceId" to wishlistUpdateSourceId, "wishlistType" to wishlistType,
        "wishlistTotalItemsCount" to wishlistTotalItemsCount, "wishlistTitle" to wishlistTitle,
        "wishlistId" to wishlistId, "itemWishlistTitlesList" to itemWishlistTitlesList,
        "itemWishlistIdsList" to itemWishlistIdsList, "productId" to productId, "variantId" to variantId,
        "variantOptionNames" to variantOptionNames, "variantOptionValues" to variantOptionValues,
        "productTitle" to productTitle, "variantTitle" to variantTitle, "variantPrice" to variantPrice,
        "variantCompareAtPrice" to variantCompareAtPrice, "currencyCode" to currencyCode
    )

    private fun track(name: String, vararg properties: Pair<String, Any?>) {
        if (isOptedOut) return
        val context = mapOf(
            "anonymousId" to anonymousId, "sessionId" to belvirexSessionId, "source" to source,
            "userId" to userId, "currency" to currency
        )
        synchronized(trackedEvents) { trackedEvents += TrackedEvent(name, context + properties) }
    }

    companion object {
        private const val PREFERENCES = "belvirex_tracker"
        private const val ANONYMOUS_ID = "anonymous_id"

        @Volatile
        private var instance: BelvirexTrackerAPI? = null

        /** The tracker of this process (made on first use, so its anonymous id is there before tracking starts). */
        @JvmStatic
        fun getInstance(appContext: Context): BelvirexTrackerAPI =
            instance ?: synchronized(this) {
                instance ?: BelvirexTrackerAPI(appContext.applicationContext ?: appContext).also { instance = it }
            }

        /** Starts a session: keeps the launch data, opt-out and source, and hands the new session id to [onSessionIdChanged]. */
        @JvmStatic
        fun startTracking(
            appContext: Context,
            appId: String,
            appLauncherSource: String?,
            externalBuild: String,
            gitCommitHash: String,
            isDebugBuild: Boolean,
            prevPushEnabled: Boolean?,
            isPushEnabled: Boolean,
            pushToken: String?,
            segmentId: String?,
            optedOutOfTracking: Boolean,
            onSessionIdChanged: (String) -> Unit
        ): BelvirexTrackerAPI = getInstance(appContext).apply {
            launchData = mapOf(
                "appId" to appId, "externalBuild" to externalBuild, "gitCommitHash" to gitCommitHash,
                "isDebugBuild" to isDebugBuild, "prevPushEnabled" to prevPushEnabled, "isPushEnabled" to isPushEnabled,
                "pushToken" to pushToken, "segmentId" to segmentId
            )
            source = appLauncherSource
            isOptedOut = optedOutOfTracking
            val sessionId = UUID.randomUUID().toString()
            belvirexSessionId = sessionId
            onSessionIdChanged(sessionId)
        }
    }
}
