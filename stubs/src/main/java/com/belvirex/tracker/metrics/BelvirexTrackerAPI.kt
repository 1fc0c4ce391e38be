// Stand-in for the maker's own tracker library (com.belvirex.tracker), which no registry here serves: written from
// the app's calls (co.belvirex.app.analytics.managers.BelvirexTrackerAnalyticsManager; parameter names as it passes
// them). It keeps the anonymous id (in SharedPreferences) and the session id that the app reads; the tracker's
// service is not here, so the state and events it is given go nowhere.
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

    val anonymousId: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).let { preferences ->
        preferences.getString(ANONYMOUS_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(ANONYMOUS_ID, it).apply() }
    }

    var belvirexSessionId: String? = null
        private set

    fun setShopifyUserId(shopifyUserId: String?) {}

    fun setShopCurrency(currencyCode: String?) {}

    fun setOptedOutOfTracking(optedOutOfTracking: Boolean) {}

    fun updateSource(appLauncherSource: String?) {}

    fun setNotificationData(
        notificationBelviRexId: String?,
        notificationType: NotificationType?,
        externalNotificationId: String?,
        notificationSegmentId: String?
    ) {}

    fun setUTMParams(utmSource: String?, utmMedium: String?, utmCampaign: String?, utmContent: String?, utmTerm: String?) {}

    fun setActiveFeatureExperiments(activeFeatureExperiments: String?) {}

    fun trackAddedToCart(
        productId: String?, productTitle: String?, productType: String?, variantId: String?, variantTitle: String?,
        variantPrice: Double?, cartAddSource: CartAddSource?, cartAddType: CartAddType?, collectionId: String?,
        collectionTitle: String?, currencyCode: String?, totalCartValue: Double?, productCount: Int?,
        productTitles: List<String>?, badgeTitles: List<String>?, badgeIds: List<String>?, badgePositions: List<Any?>?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) {}

    fun trackCartViewed(
        cartId: String?, cartViewSource: CartViewSource?, cartViewSourceId: String?, cartViewSourceTitle: String?,
        currencyCode: String?, productCount: Int?, productTitles: List<String>?, productIds: List<String>?,
        totalDiscountAmount: Double?, cartSubtotal: Double?, cartTotal: Double?, discountedProductIds: List<String>?
    ) {}

    fun trackCheckoutCreated(
        cartPrice: Double?, cartSubtotal: Double?, productCount: Int?, productTitles: List<String>?,
        checkoutType: String?, checkoutId: String?, checkoutSourceType: CheckoutSourceType?, checkoutSourceId: String?,
        checkoutSourceTitle: String?, currencyCode: String?, totalDiscountAmount: Double?,
        totalGiftCardAmount: Double?, cartId: String?
    ) {}

    fun trackPurchaseCompleted(
        checkoutId: String?, currencyCode: String?, checkoutSourceType: CheckoutSourceType?, checkoutSourceId: String?,
        checkoutSourceTitle: String?, cartPrice: Double?, cartSubtotal: Double?, productCount: Int?,
        productTitles: List<String>?, cityCheckout: String?, stateCheckout: String?, stateCodeCheckout: String?,
        countryCheckout: String?, countryCodeCheckout: String?, zipCheckout: String?, badgeTitles: List<String>?,
        badgeIds: List<String>?, badgeSources: List<Any?>?, totalDiscountAmount: Double?, totalGiftCardAmount: Double?,
        cartId: String?, discountIds: List<String>?
    ) {}

    fun trackCollectionViewed(
        collectionId: String?, collectionTitle: String?, collectionViewSource: CollectionViewSource?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) {}

    fun trackProductViewed(
        collectionId: String?, productId: String?, productTitle: String?, productType: String?, productPrice: Double?,
        productViewSource: ProductViewSource?, collectionTitle: String?, currencyCode: String?,
        productTags: List<String>?, badgeTitles: List<String>?, badgeIds: List<String>?, badgePositions: List<Any?>?,
        customBlockId: String?, customBlockSourceUrl: String?
    ) {}

    fun trackProductSearched(
        productId: String?, productTitle: String?, productType: String?, productPrice: Double?, currencyCode: String?,
        searchType: SearchType?
    ) {}

    fun trackAccountCreated(
        accountCreateSource: AccountCreateSource?, productId: String?, productTitle: String?, productPrice: Double?,
        currencyCode: String?
    ) {}

    fun trackWishlistItemAdded(
        productId: String?, productTitle: String?, productType: String?, productPrice: Double?, currencyCode: String?,
        collectionId: String?, collectionTitle: String?, wishlistAddType: WishlistAddType?, wishlistType: WishlistType?,
        wishlistTotalItemsCount: Int?, wishlistTitle: String?, wishlistId: String?
    ) {}

    fun trackCustomBlockViewed(
        customBlockId: String?, customBlockSourceUrl: String?, customBlockIndex: Int?,
        customBlockLocation: CustomBlockLocation?, customBlockStaticPosition: StaticPosition?
    ) {}

    fun trackCustomBlockInteracted(
        customBlockId: String?, customBlockSourceUrl: String?, customBlockIndex: Int?,
        customBlockInteractionType: CustomBlockInteractionType?, customBlockLocation: CustomBlockLocation?,
        customBlockStaticPosition: StaticPosition?
    ) {}

    fun trackPushNotificationReceived(
        notificationTitle: String?, notificationMessage: String?, notificationImage: String?,
        notificationTargetId: String?
    ) {}

    fun trackDiscountApplied(
        cartId: String?, checkoutId: String?, discountType: DiscountType?, discountCode: String?,
        discountCodeList: List<String>?, discountAmount: Double?, currencyCode: String?, productCount: Int?,
        productTitles: List<String>?, productIds: List<String>?, totalDiscountAmount: Double?, cartSubtotal: Double?,
        cartTotal: Double?, discountedProductIds: List<String>?
    ) {}

    fun trackCartUpdated(
        productId: String?, productTitle: String?, productType: String?, variantId: String?, variantTitle: String?,
        variantPrice: Double?, updatedVariantOptions: String?, cartId: String?, quantity: Int?,
        cartUpdateSource: CartUpdateSource?, cartUpdateType: CartUpdateType?, collectionId: String?,
        collectionTitle: String?, currencyCode: String?, productTags: List<String>?, totalCartValue: Double?,
        productCount: Int?, productTitles: List<String>?, productIds: List<String>?, badgeTitles: List<String>?,
        badgeIds: List<String>?, badgePositions: List<Any?>?
    ) {}

    fun trackInAppReviewPrompted(productReviewPrompt: Boolean?) {}

    fun trackDiscountFailed(
        cartId: String?, checkoutId: String?, discountType: DiscountType?, discountCode: String?,
        discountCodeList: List<String>?, cartErrorCode: String?, checkoutErrorCode: String?, currencyCode: String?,
        productCount: Int?, productTitles: List<String>?, productIds: List<String>?, totalDiscountAmount: Double?,
        cartTotal: Double?
    ) {}

    fun trackNavigationInteracted(
        navType: NavigationType?, navItemText: String?, navItemIndex: Int?, navImageURL: String?,
        navImageType: String?, navItemDestinationTitle: String?, navItemDestinationType: String?,
        navItemDestinationId: String?, destinationSourceTitle: String?, destinationSourceType: String?,
        destinationSourceId: String?, navItemCount: Int?, navItemTitleList: List<String>?
    ) {}

    fun trackCountryChanged(
        navTypeSource: NavTypeSource?, isCountryChanged: Boolean?, countrySetType: String?, countryChangeTo: String?,
        countryChangedFrom: String?
    ) {}

    fun trackMultiPageNavInteracted(
        multiPageTitle: String?, multiPageIndex: Int?, multiPageCount: Int?, multiPageList: List<String>?
    ) {}

    fun trackWishlistCreated(wishlistTitle: String?, wishlistId: String?, wishlistSource: WishlistSource?) {}

    fun trackWishlistHomeViewed(
        countOfWishlists: Int?, wishlistTitlesList: List<String>?, wishlistHomeViewSource: WishlistHomeViewSource?,
        wishlistIdsList: List<String>?, wishlistHomeViewSourceId: String?
    ) {}

    fun trackWishlistViewed(
        wishlistTitle: String?, countOfWishlistItems: Int?, wishlistIdList: List<String>?,
        wishlistViewSource: WishlistViewSource?, wishlistViewSourceId: String?
    ) {}

    fun trackWishlistUpdated(
        wishlistUpdateType: WishlistUpdateType?, wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?, wishlistType: WishlistType?, wishlistTotalItemsCount: Int?,
        wishlistTitle: String?, wishlistId: String?, itemWishlistTitlesList: List<String>?,
        itemWishlistIdsList: List<String>?, productId: String?, variantId: String?, variantOptionNames: List<String>?,
        variantOptionValues: List<String>?, productTitle: String?, variantTitle: String?, variantPrice: Double?,
        variantCompareAtPrice: Double?, currencyCode: String?
    ) {}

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

        /** Starts a session: hands the new session id to [onSessionIdChanged]. */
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
            val sessionId = UUID.randomUUID().toString()
            belvirexSessionId = sessionId
            onSessionIdChanged(sessionId)
        }
    }
}
