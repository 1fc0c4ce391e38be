/*
 * Declares the app's analytics calls. Setup of integrations and user identity comes first. Event
 * methods follow, grouped by home blocks, product pages, browse, cart and checkout, search, custom
 * blocks, navigation and wishlists. Most events take plain strings or tracker enums, while several
 * cart and checkout events take repositories rather than snapshots of their contents. Nullable
 * parameters mark details a caller may lack, such as the source of a view.
 */
package co.belvirex.app.utils.analytics

import android.content.Context
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.analytics.models.WishlistItemAnalytics
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import com.belvirex.tracker.events.NotificationType
import com.belvirex.tracker.events.ProductBadgePosition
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

/**
 * The app's analytics entry point: every call is passed on to the enabled analytics managers (see [AnalyticsHelper]).
 */
interface AnalyticsInterface {
    /**
     * The optional callback receives the new session id as a String whenever it changes; the
     * registration token and segment id may be null.
     */
    fun startIntegrations(
        context: Context,
        registrationToken: String?,
        segmentId: String?,
        onSessionIdChanged: ((String) -> Unit)?,
    )

    /**
     * All four identity fields are non-null, so a logged-in customer must be resolved before
     * calling.
     */
    fun setupLoggedInUser(
        userEmail: String,
        shopifyUserId: String,
        firstName: String,
        lastName: String,
    )

    /**
     * Only the notification type is required; the id, external id and segment id may each be null.
     */
    fun setNotificationData(
        id: String?,
        notificationType: NotificationType,
        externalNotificationId: String?,
        notificationSegmentId: String?,
    )

    /**
     * True here means opted out, while setAdTrackingOptIn below takes the reverse sense, with true
     * meaning opted in.
     */
    fun setIsOptedOutOfTracking(isOptedOut: Boolean)

    fun setAdTrackingOptIn(isOptIn: Boolean)

    /**
     * The device id is always returned, while the session id below is nullable.
     */
    fun getDeviceIdFromBelvirexTracker(): String

    fun getSessionIdFromBelvirexTracker(): String?

    fun clearUserData()

    fun setShopCurrency(currencyCode: String)

    fun updateAppLaunchSource()

    /**
     * Collection block events take the collection as well as the block analytics, while web page
     * and product block events take only the block analytics.
     */
    fun logCollectionBlockClicked(
        blockAnalytics: BlockAnalytics,
        collection: BelvirexCollection,
    )

    fun logWebPageBlockClicked(blockAnalytics: BlockAnalytics)

    fun logProductBlockClicked(blockAnalytics: BlockAnalytics)

    fun logCollectionBlockViewed(
        blockAnalytics: BlockAnalytics,
        collection: BelvirexCollection,
    )

    fun logWebPageBlockViewed(blockAnalytics: BlockAnalytics)

    /**
     * Unlike the other block views, a product block view also needs the product's raw id.
     */
    fun logProductBlockViewed(blockAnalytics: BlockAnalytics, productRawId: String)

    fun logStaticBlockViewed(blockAnalytics: BlockAnalytics)

    fun logSearchBarBlockClicked()

    /**
     * These block clicks name the block by a type string and the product by title and id strings,
     * with no analytics model.
     */
    fun logSingleCollectionCardProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    )

    /**
     * Carousel and circle collection clicks pair the block type string with the tapped collection.
     */
    fun logSingleCollectionCarouselCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    )

    fun logSingleCollectionCarouselProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    )

    fun logFeaturedProductsGridProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    )

    fun logCollectionsCarouselCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    )

    fun logMultipleCollectionsCirclesCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    )

    fun subscribeToBackInStock(variantId: String)

    /**
     * The product page block events share one shape: asset link, a collection id or URL, product
     * title, block index and block type, all strings; the index here is a String, whereas custom
     * blocks use Int?.
     */
    fun logPdpCollectionClicked(
        assetLink: String,
        collectionId: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logPdpWebPageClicked(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logPdpVideoClicked(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logPdpCollectionViewed(
        assetLink: String,
        collectionId: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logPdpWebPageViewed(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logPdpVideoViewed(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    /**
     * Static image views take no collection id or URL, unlike the other product page block events.
     */
    fun logPdpStaticImageViewed(
        assetLink: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    )

    fun logBrowseOpened()

    fun logBrowseSubMenuCollectionOpened(submenuTitle: String)

    fun logBrowseCollectionClicked(collection: BelvirexCollection)

    /**
     * The view source may be null; the collection itself is required.
     */
    fun logCollectionViewed(
        collection: BelvirexCollection,
        collectionViewSource: CollectionViewSource?,
    )

    /**
     * Collection id and title are nullable here, as on the product view and favorite events below.
     */
    fun logCollectionProductClicked(
        product: ProductAnalyticsModel,
        collectionRawId: String?,
        collectionTitle: String?,
    )

    /**
     * Two overloads exist: this one takes the badges as one ProductBadges object, and the next
     * takes them as separate lists plus an optional multi-currency code.
     */
    fun logProductViewed(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        productBadges: ProductBadges,
    )

    /**
     * The badge titles, ids and positions arrive as three separate lists, so keeping them
     * index-aligned is up to the caller.
     */
    fun logProductViewed(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        productBadgeTitlesList: List<String>?,
        productBadgeIdsList: List<String>?,
        productBadgePositioningList: List<ProductBadgePosition>?,
        multiCurrencyCode: String?,
    )

    /**
     * The target Wishlist is required; the variant and the add and wishlist types may be null.
     */
    fun logFavoritedItem(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        wishlistAddType: WishlistAddType?,
        wishlistType: WishlistType?,
        wishlist: Wishlist,
        collectionRawId: String?,
        collectionTitle: String?,
    )

    /**
     * The product may be null for account creation with no product attached.
     */
    fun logCreateAccount(
        product: ProductAnalyticsModel?,
        accountCreateSource: AccountCreateSource?,
    )

    fun logLoggedIn()

    fun logLoggedOut()

    fun logSignInSignUp()

    fun logLeftMenuTapped()

    /**
     * Takes the cart items and the optional checkout as they are when the cart opens, plus an
     * optional source type, id and title.
     */
    fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource?,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?,
    )

    /**
     * Only the cart repository is passed, so the cart state is read from it rather than handed
     * over.
     */
    fun logCartClosed(cartRepository: CartRepositoryInterface)

    /**
     * Adding to cart and raising a quantity take the same four arguments, with a non-null variant.
     */
    fun logAddedToCart(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface,
    )

    fun logIncreasedCartItemQuantity(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface,
    )

    /**
     * Removal takes a quantity but no cart analytics parameters.
     */
    fun logProductRemoved(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartRepository: CartRepositoryInterface,
        quantity: Int,
    )

    /**
     * Unlike the other cart events, an update takes the item list directly rather than the
     * repository.
     */
    fun logCartUpdated(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartItems: List<CartItem>,
        quantity: Int,
    )

    /**
     * This form reads the cart and checkout repositories, while the V2 form below takes the
     * Checkout, its type and its source directly.
     */
    fun logCheckoutCreated(
        cartRepository: CartRepositoryInterface,
        checkoutRepository: CheckoutRepositoryInterface,
    )

    fun logCheckoutCreatedV2(
        checkout: Checkout,
        checkoutType: CheckoutType,
        checkoutSourceType: CheckoutSourceType,
        checkoutSourceId: String?,
        checkoutSourceTitle: String?,
    )

    /**
     * Manual and automatic discounts take their Discount subtype, while a failed discount takes
     * the entered code and optional cart and checkout error codes.
     */
    fun logManualDiscountApplied(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discount: Discount.CodeDiscount,
    )

    fun logAutomaticDiscountApplied(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discount: Discount.AutomaticDiscount,
    )

    fun logDiscountFailed(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discountCode: String,
        cartErrorCode: String?,
        checkoutErrorCode: String?,
    )

    fun logAddedShippingInfo(address: String)

    fun logUserEnteredEmailAddress(email: String)

    fun logAddedPaymentInfo()

    /**
     * Takes badge lists for the product page and the product list across all purchased products,
     * along with the checkout, the cart repository and the transaction id.
     */
    fun logPurchaseCompleted(
        checkout: Checkout,
        cartRepository: CartRepositoryInterface,
        transactionId: String,
        pdpBadgesForAllProducts: List<ProductBadges>,
        plpBadgesForAllProducts: List<ProductBadges>,
    )

    fun logFirstPurchase(checkout: Checkout)

    /**
     * The total result count is a separate Int, passed next to the list of results and the active
     * filter categories.
     */
    fun logProductSearch(
        searchTerm: String,
        totalResults: Int,
        searchResultsList: List<String>,
        filterCategories: List<FilterCategory>,
    )

    fun logProductSelectedAfterSearch(
        product: ProductAnalyticsModel,
        searchType: SearchType,
    )

    fun logFavoritedLocation(newStore: String?, oldStore: String?)

    /**
     * Views take a nullable Int index and static position; interactions also add an interaction
     * type and allow a null source URL.
     */
    fun logCustomBlockViewed(
        customBlockId: String,
        customBlockSourceUrl: String,
        customBlockIndex: Int?,
        customBlockLocation: CustomBlockLocation,
        customBlockStaticPosition: StaticPosition?,
    )

    fun logCustomBlockInteracted(
        customBlockId: String,
        customBlockSourceUrl: String?,
        customBlockIndex: Int?,
        customBlockInteractionType: CustomBlockInteractionType,
        customBlockLocation: CustomBlockLocation,
        customBlockStaticPosition: StaticPosition?,
    )

    /**
     * Title and message are required; the image and target id may be null.
     */
    fun logPushNotificationReceived(
        notificationTitle: String,
        notificationMessage: String,
        notificationImage: String?,
        targetId: String?,
    )

    fun logInApReviewPrompted(inAppReviewHasPrompted: Boolean)

    /**
     * Every navigation detail is nullable except the list of item titles, which must always be
     * passed, though it may be empty.
     */
    fun logNavigationInteracted(
        navigationType: NavigationType?,
        navItemText: String?,
        navItemIndex: Int?,
        navImageUrl: String?,
        navImageType: String?,
        navItemDestinationTitle: String?,
        navItemDestinationType: String?,
        navItemDestinationId: String?,
        destinationSourceTitle: String?,
        destinationSourceType: String?,
        destinationSourceId: String?,
        navItemCount: Int?,
        navItemTitleList: List<String>,
    )

    /**
     * All five country details may be null, including whether the country actually changed.
     */
    fun logCountryChanged(
        navTypeSource: NavTypeSource?,
        isCountryChanged: Boolean?,
        countrySetType: String?,
        countryChangedTo: String?,
        countryChangedFrom: String?,
    )

    fun logMultiPageInteracted(
        multiPageTitle: String?,
        multiPageIndex: Int?,
        multiPageCount: Int?,
        multiPageList: List<String>,
    )

    fun logWishlistCreated(
        wishlistTitle: String?,
        wishlistId: String?,
        wishlistSource: WishlistSource?,
    )

    /**
     * Wishlist titles and ids come as two separate lists, next to a nullable count.
     */
    fun logWishlistHomeViewed(
        countOfWishlists: Int?,
        wishlistTitles: List<String>,
        wishlistIds: List<String>,
        wishlistHomeViewSource: WishlistHomeViewSource?,
        wishlistHomeViewSourceId: String?,
    )

    fun logWishlistViewed(
        wishlistTitle: String?,
        countOfWishlistItems: Int?,
        wishlistTotalItemsIds: List<String>,
        wishlistViewSource: WishlistViewSource?,
        viewSourceId: String?,
    )

    /**
     * The widest event takes nullable wishlist and product fields, along with required lists of
     * item wishlists, variant options and items, and required email, image URL and product URL
     * strings.
     */
    fun logWishlistUpdated(
        wishlistUpdateType: WishlistUpdateType?,
        wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?,
        wishlistType: WishlistType?,
        wishlistTotalItemsCount: Int?,
        wishlistTitle: String?,
        wishlistId: String?,
        itemWishlistTitlesList: List<String>,
        itemWishlistIdsList: List<String>,
        productId: String?,
        variantId: String?,
        variantOptionNames: List<String>,
        variantOptionValues: List<String>,
        productTitle: String?,
        variantName: String?,
        variantPrice: Double?,
        variantCompareAtPrice: Double?,
        wishlistItems: List<WishlistItemAnalytics>,
        email: String,
        productImageUrl: String,
        productUrl: String,
    )
}
