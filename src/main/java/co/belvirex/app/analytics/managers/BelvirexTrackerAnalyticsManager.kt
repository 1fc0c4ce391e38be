/*
 * Converts app analytics events into calls on a BelvirexTrackerAPI tracker. Each call arrives as
 * an AnalyticsEvents value plus a string-keyed parameter map. trackEvent picks a private handler,
 * and the handler reads typed values out of the map with the getAs, getProduct, getVariant,
 * getCollection, getCheckout and getCurrencyCode extensions before passing them to the matching
 * tracker method by name. The only shared state is the tracker reference. setup creates it, and
 * every other method goes through it with a null-safe call, so anything sent before setup does
 * nothing. Some handlers return early when a required model such as the product, variant, checkout
 * or collection is absent.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getAs
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCheckoutType
import co.belvirex.app.analytics.extensions.getCollection
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.extensions.getVariant
import co.belvirex.app.analytics.models.AddressAnalyticsModel
import co.belvirex.app.analytics.models.UTMParams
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
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistUpdateType
import com.belvirex.tracker.metrics.BelvirexTrackerAPI

/**
 * Implements AnalyticsManagerInterface on top of the Belvirex tracker. The suppressions cover
 * trackEvent's large dispatch and the long parameter lists of setup and the tracker calls.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
class BelvirexTrackerAnalyticsManager(
    private val appContext: Context
) : AnalyticsManagerInterface {
    /**
     * Stays null until setup assigns the result of startTracking. Because every forwarding method
     * uses a safe call on this field, events, user data and settings passed in before setup are
     * dropped rather than queued.
     */
    private var tracker: BelvirexTrackerAPI? = null

    /**
     * Can be read before setup. In that case it asks BelvirexTrackerAPI.getInstance for a tracker
     * instead of using the field, so the value can come from an instance this manager never
     * started.
     */
    val deviceId: String?
        get() {
            // The getInstance fallback is nullable, so both sources can be missing.
            val tracker = tracker ?: BelvirexTrackerAPI.getInstance(appContext)
            // Returns null when no tracker is available or the tracker has no anonymous id.
            return tracker?.anonymousId
        }

    /**
     * Unlike deviceId, this never returns null. A missing tracker or missing session id both
     * become an empty string, so callers cannot tell "no tracker" apart from "no session" by the
     * value alone.
     */
    val sessionId: String
        get() {
            // Uses the same fallback order as deviceId: the stored tracker first, then
            // getInstance.
            val tracker = tracker ?: BelvirexTrackerAPI.getInstance(appContext)
            // Falls back to "" whether the tracker or the session id is null.
            return tracker?.belvirexSessionId ?: ""
        }

    /**
     * Starts tracking and keeps the returned tracker for every later call, so it must run before
     * events are expected to reach the tracker. Calling it again replaces the stored tracker with
     * whatever the new startTracking call returns.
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
        // Uses the application context of the passed context, not the appContext field, so an
        // Activity given here is not kept by the tracker. isDebugBuild is the inverse of isProd:
        // isProd = true sends isDebugBuild = false.
        tracker = BelvirexTrackerAPI.startTracking(
            appContext = context.applicationContext,
            appId = appId,
            appLauncherSource = appLauncherSource,
            externalBuild = externalBuild,
            gitCommitHash = gitCommitHash,
            isDebugBuild = !isProd,
            prevPushEnabled = prevPushEnabled,
            isPushEnabled = isPushEnabled,
            pushToken = pushToken,
            segmentId = segmentId,
            optedOutOfTracking = isOptedOutOfTracking,
            // Falls back to a no-op listener when none is given
            onSessionIdChanged = onSessionIdChanged ?: {}
        )
    }

    /**
     * Passes only the Shopify user id to the tracker. clearUserData undoes this by setting the id
     * to null.
     */
    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        tracker?.setShopifyUserId(shopifyUserId)
    }

    /**
     * Forwards the shop currency to the tracker. Like the other setters, it has no effect before
     * setup.
     */
    override fun setShopCurrency(currencyCode: String) {
        tracker?.setShopCurrency(currencyCode)
    }

    /**
     * Forwards the opt-out flag at runtime, after setup has already passed the initial value to
     * startTracking.
     */
    override fun setIsOptedOutOfTracking(isOptedOut: Boolean) {
        tracker?.setOptedOutOfTracking(isOptedOut)
    }

    /**
     * Passes the launch source to the tracker's updateSource. Null is passed through unchanged.
     */
    override fun updateAppLaunchSource(appLauncherSource: String?) {
        tracker?.updateSource(appLauncherSource)
    }

    /**
     * Single entry point for events. The event value alone picks the handler, and the whole
     * parameter map is handed to it unchanged. Each handler decides which keys it reads and
     * whether missing models drop the event.
     */
    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        // Example: CART_UPDATED goes to trackCartUpdated. DISCOUNT_APPLIED and
        // AUTOMATIC_DISCOUNT_APPLIED both end in trackDiscountApplied, so the tracker sees one
        // event type for both. Any event not listed reaches the else branch and is ignored.
        when (event) {
            AnalyticsEvents.ADDED_TO_CART -> trackAddedToCart(parameters)
            AnalyticsEvents.OPENED_CART -> trackCartViewed(parameters)
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> trackCheckoutCreated(parameters)
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            AnalyticsEvents.COLLECTION_VIEWED -> trackCollectionViewed(parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parameters)
            AnalyticsEvents.PRODUCT_SELECTED_AFTER_SEARCH -> trackProductSearched(parameters)
            AnalyticsEvents.CREATE_ACCOUNT -> trackAccountCreated(parameters)
            AnalyticsEvents.FAVORITED_ITEM -> trackWishlistItemAdded(parameters)
            AnalyticsEvents.CUSTOM_BLOCK_VIEWED -> trackCustomBlockViewed(parameters)
            AnalyticsEvents.CUSTOM_BLOCK_INTERACTED -> trackCustomBlockInteracted(parameters)
            AnalyticsEvents.PUSH_NOTIFICATION_RECEIVED -> trackPushNotificationReceived(parameters)
            AnalyticsEvents.DISCOUNT_APPLIED,
            AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED -> trackDiscountApplied(parameters)
            AnalyticsEvents.CART_UPDATED -> trackCartUpdated(parameters)
            AnalyticsEvents.IN_APP_REVIEW_PROMPTED_EVENT -> trackInAppReviewedPrompted(parameters)
            AnalyticsEvents.DISCOUNT_FAILED -> trackDiscountFailed(parameters)
            AnalyticsEvents.NAVIGATION_INTERACTED -> trackNavigationInteracted(parameters)
            AnalyticsEvents.COUNTRY_CHANGED -> trackCountryChanged(parameters)
            AnalyticsEvents.MULTI_PAGE_INTERACTED -> trackMultiPageInteracted(parameters)
            AnalyticsEvents.WISHLIST_CREATED -> trackWishlistCreated(parameters)
            AnalyticsEvents.WISHLIST_HOME_VIEWED -> trackWishlistHomeViewed(parameters)
            AnalyticsEvents.WISHLIST_VIEWED -> trackWishlistViewed(parameters)
            AnalyticsEvents.WISHLIST_UPDATED -> trackWishlistUpdated(parameters)
            else -> return
        }
    }

    /**
     * Undoes setupLoggedInUser by clearing the Shopify user id on the tracker. The other stored
     * values (currency, UTM, notification data) are left untouched.
     */
    override fun clearUserData() {
        tracker?.setShopifyUserId(null)
    }

    /**
     * Forwards notification context to the tracker. The id parameter is passed under the tracker's
     * notificationBelviRexId name.
     */
    override fun setNotificationData(
        id: String?,
        notificationType: NotificationType,
        externalNotificationId: String?,
        notificationSegmentId: String?
    ) {
        tracker?.setNotificationData(
            notificationBelviRexId = id,
            notificationType = notificationType,
            externalNotificationId = externalNotificationId,
            notificationSegmentId = notificationSegmentId
        )
    }

    /**
     * Unpacks the UTMParams model into its five fields and sends them to the tracker with
     * utm-prefixed names.
     */
    override fun setUTMParams(utmParams: UTMParams) {
        tracker?.setUTMParams(
            utmSource = utmParams.source,
            utmMedium = utmParams.medium,
            utmCampaign = utmParams.campaign,
            utmContent = utmParams.content,
            utmTerm = utmParams.term
        )
    }

    /**
     * Forwards the experiment string to the tracker as it is, without parsing it.
     */
    override fun setActiveFeatureExperiments(activeFeatureExperiments: String) {
        tracker?.setActiveFeatureExperiments(
            activeFeatureExperiments = activeFeatureExperiments
        )
    }

    /**
     * Sends nothing unless both a product and a variant are in the map. The collection, currency
     * and all keyed values are optional.
     */
    private fun trackAddedToCart(parameters: Map<String, Any>) {
        // A missing product ends the method here, before the variant is even read.
        val product = parameters.getProduct() ?: return
        val variant = parameters.getVariant() ?: return
        // Optional. When it is absent, both collectionId and collectionTitle are sent as null.
        val concreteCollection = parameters.getCollection()
        val currencyCode = parameters.getCurrencyCode()

        val cartAddSource = parameters.getAs<CartAddSource>(
            key = "Cart Add Source"
        )

        val cartAddType = parameters.getAs<CartAddType>(
            key = "Cart Add Type"
        )

        val totalCartValue = parameters.getAs<Double>(
            key = "Total Cart Value Double"
        )

        val productCount = parameters.getAs<Int>(
            key = "Product Count Int"
        )

        // A missing list becomes an empty list, not null. For example, a map without "Product
        // Titles List" sends productTitles = [].
        val productTitles = parameters.getAs<List<String>>(
            key = "Product Titles List"
        ).orEmpty()

        val customBlockId = parameters.getAs<String>(
            key = "Custom Block Id"
        )

        val customBlockSourceUrl = parameters.getAs<String>(
            key = "Custom Block Source Url"
        )

        // The three badge lists are read independently, and nothing here checks that their lengths
        // match.
        val badgeTitles = parameters.getAs<List<String>>(
            key = "Badge Titles"
        ).orEmpty()

        val badgeIds = parameters.getAs<List<String>>(
            key = "Badge IDs"
        ).orEmpty()

        val badgePositions = parameters.getAs<List<Int>>(
            key = "Badge Positions"
        ).orEmpty()

        // Product fields come from the product model and variant fields from the variant model.
        // Only collectionId and collectionTitle can be null because of a missing model.
        tracker?.trackAddedToCart(
            productId = product.rawId,
            productTitle = product.title,
            productType = product.type,
            variantId = variant.rawId,
            variantTitle = variant.name,
            variantPrice = variant.priceDouble,
            cartAddSource = cartAddSource,
            cartAddType = cartAddType,
            collectionId = concreteCollection?.rawId,
            collectionTitle = concreteCollection?.title,
            currencyCode = currencyCode,
            totalCartValue = totalCartValue,
            productCount = productCount,
            productTitles = productTitles,
            badgeTitles = badgeTitles,
            badgeIds = badgeIds,
            badgePositions = badgePositions,
            customBlockId = customBlockId,
            customBlockSourceUrl = customBlockSourceUrl
        )
    }

    /**
     * Has no required model, so it always reaches the tracker once setup has run. Every scalar may
     * be null, and every list falls back to empty.
     */
    private fun trackCartViewed(parametersMap: Map<String, Any>) {
        tracker?.trackCartViewed(
            cartId = parametersMap.getAs<String>("Cart Id"),
            cartViewSource = parametersMap.getAs<CartViewSource>("Cart View Source"),
            cartViewSourceId = parametersMap.getAs<String>("Cart View Source Id"),
            cartViewSourceTitle = parametersMap.getAs<String>("Cart View Source Title"),
            currencyCode = parametersMap.getAs<String>("Currency Code"),
            productCount = parametersMap.getAs<Int>("Product Count Int"),
            productTitles = parametersMap.getAs<List<String>>("Product Titles List")
                .orEmpty(),
            productIds = parametersMap.getAs<List<String>>("Product IDs List")
                .orEmpty(),
            totalDiscountAmount = parametersMap.getAs<Double>("Total Discount Amount"),
            cartSubtotal = parametersMap.getAs<Double>("Cart Subtotal"),
            cartTotal = parametersMap.getAs<Double>("Cart Total"),
            discountedProductIds = parametersMap.getAs<List<String>>(
                key = "Discounted Product IDs"
            ).orEmpty()
        )
    }

    /**
     * The checkout model is required. The cart price, subtotal, product count and titles, ids,
     * currency and discount totals all come from the checkout model. Only the source type, id and
     * title are read from map keys.
     */
    private fun trackCheckoutCreated(parametersMap: Map<String, Any>) {
        val checkout = parametersMap.getCheckout() ?: return
        // Unlike the checkout itself, this value is read as optional, so the event is still sent
        // when the checkout type is missing.
        val checkoutType = parametersMap.getCheckoutType()

        tracker?.trackCheckoutCreated(
            cartPrice = checkout.paymentDueDouble,
            cartSubtotal = checkout.subTotalPrice,
            productCount = checkout.productCount,
            productTitles = checkout.productList,
            checkoutType = checkoutType,
            checkoutId = checkout.checkoutRawId,
            checkoutSourceType = parametersMap.getAs<CheckoutSourceType>(
                "Checkout Source Type"
            ),
            checkoutSourceId = parametersMap.getAs<String>(
                "Checkout Source ID"
            ),
            checkoutSourceTitle = parametersMap.getAs<String>(
                "Checkout Source Title"
            ),
            currencyCode = checkout.currencyCode,
            totalDiscountAmount = checkout.totalDiscountAmount,
            totalGiftCardAmount = checkout.totalGiftCardAmountApplied,
            cartId = checkout.cartRawId
        )
    }

    /**
     * Needs a checkout. The checkout source is fixed to CheckoutSourceType.cart with a null id and
     * title, whatever the map contains.
     */
    private fun trackPurchaseCompleted(parametersMap: Map<String, Any>) {
        val checkout = parametersMap.getCheckout() ?: return
        // Optional. When it is absent, each of the six address fields below is sent as null.
        val address = parametersMap.getAs<AddressAnalyticsModel>(
            "Purchase Address"
        )

        val badgeTitles = parametersMap.getAs<List<String>>(
            key = "Badge Titles"
        ).orEmpty()

        val badgeIds = parametersMap.getAs<List<String>>(
            key = "Badge IDs"
        ).orEmpty()

        val badgeSources = parametersMap.getAs<List<String>>(
            key = "Badge Sources"
        ).orEmpty()

        // cartPrice uses paymentDueDouble and cartSubtotal uses subTotalPrice, the same mapping as
        // trackCheckoutCreated.
        tracker?.trackPurchaseCompleted(
            checkoutId = checkout.checkoutRawId,
            currencyCode = checkout.currencyCode,
            checkoutSourceType = CheckoutSourceType.cart,
            checkoutSourceId = null,
            checkoutSourceTitle = null,
            cartPrice = checkout.paymentDueDouble,
            cartSubtotal = checkout.subTotalPrice,
            productCount = checkout.productCount,
            productTitles = checkout.productList,
            cityCheckout = address?.city,
            stateCheckout = address?.province,
            stateCodeCheckout = address?.provinceCode,
            countryCheckout = address?.country,
            countryCodeCheckout = address?.countryCode,
            zipCheckout = address?.zip,
            badgeTitles = badgeTitles,
            badgeIds = badgeIds,
            badgeSources = badgeSources,
            totalDiscountAmount = checkout.totalDiscountAmount,
            totalGiftCardAmount = checkout.totalGiftCardAmountApplied,
            cartId = checkout.cartRawId,
            discountIds = checkout.productIds
        )
    }

    /**
     * Sends nothing without a collection, because the collection id and title are the core of this
     * event.
     */
    private fun trackCollectionViewed(parametersMap: Map<String, Any>) {
        val concreteCollection = parametersMap.getCollection() ?: return

        tracker?.trackCollectionViewed(
            collectionId = concreteCollection.rawId,
            collectionTitle = concreteCollection.title,
            collectionViewSource = parametersMap.getAs<CollectionViewSource>(
                "Collection View Source"
            ),
            customBlockId = parametersMap.getAs<String>("Custom Block Id"),
            customBlockSourceUrl = parametersMap.getAs<String>(
                "Custom Block Source Url"
            )
        )
    }

    /**
     * The product is required but the collection is not. The collection is read first, yet a
     * missing product still cancels the event.
     */
    private fun trackProductViewed(parametersMap: Map<String, Any>) {
        val concreteCollection = parametersMap.getCollection()
        val product = parametersMap.getProduct() ?: return
        val currencyCode = parametersMap.getCurrencyCode()

        val badgeTitles = parametersMap.getAs<List<String>>(
            key = "Badge Titles"
        ).orEmpty()

        val badgeIds = parametersMap.getAs<List<String>>(
            key = "Badge IDs"
        ).orEmpty()

        val badgePositions = parametersMap.getAs<List<Int>>(
            key = "Badge Positions"
        ).orEmpty()

        // The price comes from the product's priceDouble and the tags from the product model, not
        // from map keys.
        tracker?.trackProductViewed(
            collectionId = concreteCollection?.rawId,
            productId = product.rawId,
            productTitle = product.title,
            productType = product.type,
            productPrice = product.priceDouble,
            productViewSource = parametersMap.getAs<ProductViewSource>(
                "Product View Source"
            ),
            collectionTitle = concreteCollection?.title,
            currencyCode = currencyCode,
            productTags = product.tags,
            badgeTitles = badgeTitles,
            badgeIds = badgeIds,
            badgePositions = badgePositions,
            customBlockId = parametersMap.getAs<String>("Custom Block Id"),
            customBlockSourceUrl = parametersMap.getAs<String>(
                "Custom Block Source Url"
            )
        )
    }

    /**
     * Needs a product and sends its id, title, type and price.
     */
    private fun trackProductSearched(parametersMap: Map<String, Any>) {
        val product = parametersMap.getProduct() ?: return
        val currencyCode = parametersMap.getCurrencyCode()

        tracker?.trackProductSearched(
            productId = product.rawId,
            productTitle = product.title,
            productType = product.type,
            productPrice = product.priceDouble,
            currencyCode = currencyCode,
            searchType = parametersMap.getAs("Search Type")
        )
    }

    /**
     * The product is optional here. An account creation is still reported when no product is in
     * the map, with product id, title and price sent as null.
     */
    private fun trackAccountCreated(parametersMap: Map<String, Any>) {
        val product = parametersMap.getProduct()
        val currencyCode = parametersMap.getCurrencyCode()

        tracker?.trackAccountCreated(
            accountCreateSource = parametersMap.getAs<AccountCreateSource>(
                "Account Create Source"
            ),
            productId = product?.rawId,
            productTitle = product?.title,
            productPrice = product?.priceDouble,
            currencyCode = currencyCode
        )
    }

    /**
     * Needs a product, while the collection and currency are optional. The wishlist values are
     * read from snake_case keys, the same style the other wishlist handlers use.
     */
    private fun trackWishlistItemAdded(parametersMap: Map<String, Any>) {
        val product = parametersMap.getProduct() ?: return
        val currencyCode = parametersMap.getCurrencyCode()
        val concreteCollection = parametersMap.getCollection()

        tracker?.trackWishlistItemAdded(
            productId = product.rawId,
            productTitle = product.title,
            productType = product.type,
            productPrice = product.priceDouble,
            currencyCode = currencyCode,
            collectionId = concreteCollection?.rawId,
            collectionTitle = concreteCollection?.title,
            wishlistAddType = parametersMap.getAs<WishlistAddType>(
                "wishlist_add_type"
            ),
            wishlistType = parametersMap.getAs<WishlistType>(
                "wishlist_type"
            ),
            wishlistTotalItemsCount = parametersMap.getAs<Int>(
                "wishlist_total_items_count"
            ),
            wishlistTitle = parametersMap.getAs<String>(
                "wishlist_title"
            ),
            wishlistId = parametersMap.getAs<String>(
                "wishlist_id"
            )
        )
    }

    /**
     * Forwards custom block view details as they are. Every value is optional, so the event is
     * sent even from an empty map.
     */
    private fun trackCustomBlockViewed(parametersMap: Map<String, Any>) {
        tracker?.trackCustomBlockViewed(
            customBlockId = parametersMap.getAs<String>("Custom Block Id"),
            customBlockSourceUrl = parametersMap.getAs<String>("Custom Block Source Url"),
            customBlockIndex = parametersMap.getAs<Int>("Custom Block Index"),
            customBlockLocation = parametersMap.getAs<CustomBlockLocation>(
                "Custom Block Location"
            ),
            customBlockStaticPosition = parametersMap.getAs<StaticPosition>(
                "Custom Block Static Position"
            )
        )
    }

    /**
     * Same fields as trackCustomBlockViewed plus the interaction type, read from the same keys.
     */
    private fun trackCustomBlockInteracted(parametersMap: Map<String, Any>) {
        tracker?.trackCustomBlockInteracted(
            customBlockId = parametersMap.getAs<String>("Custom Block Id"),
            customBlockSourceUrl = parametersMap.getAs<String>("Custom Block Source Url"),
            customBlockIndex = parametersMap.getAs<Int>("Custom Block Index"),
            customBlockInteractionType = parametersMap.getAs<CustomBlockInteractionType>(
                "Custom Block Interaction Type"
            ),
            customBlockLocation = parametersMap.getAs<CustomBlockLocation>(
                "Custom Block Location"
            ),
            customBlockStaticPosition = parametersMap.getAs<StaticPosition>(
                "Custom Block Static Position"
            )
        )
    }

    /**
     * Sends the notification title, message, image and target id from string keys. Each may be
     * null.
     */
    private fun trackPushNotificationReceived(parametersMap: Map<String, Any>) {
        tracker?.trackPushNotificationReceived(
            notificationTitle = parametersMap.getAs<String>(
                "Notification Title"
            ),
            notificationMessage = parametersMap.getAs<String>(
                "Notification Message"
            ),
            notificationImage = parametersMap.getAs<String>(
                "Notification Image"
            ),
            notificationTargetId = parametersMap.getAs<String>(
                "Target Id"
            )
        )
    }

    /**
     * The checkout is optional. Without it, cartId, checkoutId, cartSubtotal and cartTotal are
     * null, while the discount and product values still come from the map.
     */
    private fun trackDiscountApplied(parametersMap: Map<String, Any>) {
        val checkout = parametersMap.getCheckout()

        // Example: a map holding only "Discount Code" = "X" sends that code, empty lists for the
        // three list fields, and null for the other values.
        tracker?.trackDiscountApplied(
            cartId = checkout?.cartRawId,
            checkoutId = checkout?.checkoutRawId,
            discountType = parametersMap.getAs<DiscountType>("Discount Type"),
            discountCode = parametersMap.getAs<String>("Discount Code"),
            discountCodeList = parametersMap.getAs<List<String>>(
                "Discount Code List"
            ).orEmpty(),
            discountAmount = parametersMap.getAs<Double>("Discount Amount"),
            currencyCode = parametersMap.getCurrencyCode(),
            productCount = parametersMap.getAs<Int>("Product Count Int"),
            productTitles = parametersMap.getAs<List<String>>("Product Titles List")
                .orEmpty(),
            productIds = parametersMap.getAs<List<String>>("Product IDs List")
                .orEmpty(),
            totalDiscountAmount = parametersMap.getAs<Double>(
                "Total Discount Amount"
            ),
            cartSubtotal = checkout?.subTotalPrice,
            cartTotal = checkout?.paymentDueDouble,
            discountedProductIds = parametersMap.getAs<List<String>>(
                key = "Discounted Product IDs"
            ).orEmpty()
        )
    }

    /**
     * Needs both a product and a variant, like trackAddedToCart. The cart id, quantity, update
     * type and source, and the product lists come from map keys.
     */
    private fun trackCartUpdated(parametersMap: Map<String, Any>) {
        val product = parametersMap.getProduct() ?: return
        val variant = parametersMap.getVariant() ?: return
        val concreteCollection = parametersMap.getCollection()

        val currencyCode = parametersMap.getCurrencyCode()

        val cartUpdateSource = parametersMap.getAs<CartUpdateSource>(
            "Cart Update Source"
        )

        val cartId = parametersMap.getAs<String>("Cart Id")

        val updatedVariantOptions = parametersMap.getAs<String>(
            key = "Variant Options Updated"
        )

        val quantity = parametersMap.getAs<Int>(
            key = "Quantity"
        )

        val cartUpdateType = parametersMap.getAs<CartUpdateType>(
            key = "Cart Update Type"
        )

        val totalCartValue = parametersMap.getAs<Double>(
            key = "Total Cart Value Double"
        )

        val productCount = parametersMap.getAs<Int>(
            key = "Product Count Int"
        )

        val productTitles = parametersMap.getAs<List<String>>(
            key = "Product Titles List"
        ).orEmpty()

        // Product ids, tags and titles are three separate lists. Each one becomes empty on its own
        // when its key is missing.
        val productIds = parametersMap.getAs<List<String>>(
            key = "Product IDs List"
        ).orEmpty()

        val productTags = parametersMap.getAs<List<String>>(
            key = "Product Tags List"
        ).orEmpty()

        val badgeTitles = parametersMap.getAs<List<String>>(
            key = "Badge Titles"
        ).orEmpty()

        val badgeIds = parametersMap.getAs<List<String>>(
            key = "Badge IDs"
        ).orEmpty()

        val badgePositions = parametersMap.getAs<List<Int>>(
            key = "Badge Positions"
        ).orEmpty()

        // productTags here come from the "Product Tags List" key, while trackProductViewed takes
        // them from the product model.
        tracker?.trackCartUpdated(
            productId = product.rawId,
            productTitle = product.title,
            productType = product.type,
            variantId = variant.rawId,
            variantTitle = variant.name,
            variantPrice = variant.priceDouble,
            updatedVariantOptions = updatedVariantOptions,
            cartId = cartId,
            quantity = quantity,
            cartUpdateSource = cartUpdateSource,
            cartUpdateType = cartUpdateType,
            collectionId = concreteCollection?.rawId,
            collectionTitle = concreteCollection?.title,
            currencyCode = currencyCode,
            productTags = productTags,
            totalCartValue = totalCartValue,
            productCount = productCount,
            productTitles = productTitles,
            productIds = productIds,
            badgeTitles = badgeTitles,
            badgeIds = badgeIds,
            badgePositions = badgePositions
        )
    }

    /**
     * Sends one nullable Boolean read from "In-App review prompted".
     */
    private fun trackInAppReviewedPrompted(parametersMap: Map<String, Any>) {
        tracker?.trackInAppReviewPrompted(
            productReviewPrompt = parametersMap
                .getAs<Boolean>("In-App review prompted")
        )
    }

    /**
     * Mirrors trackDiscountApplied with cart and checkout error codes added. Of the checkout
     * values it uses only the ids and paymentDueDouble as the cart total.
     */
    private fun trackDiscountFailed(parametersMap: Map<String, Any>) {
        val checkout = parametersMap.getCheckout()

        tracker?.trackDiscountFailed(
            cartId = checkout?.cartRawId,
            checkoutId = checkout?.checkoutRawId,
            discountType = parametersMap.getAs<DiscountType>(
                "Discount Type"
            ),
            discountCode = parametersMap.getAs<String>(
                "Discount Code"
            ),
            discountCodeList = parametersMap.getAs<List<String>>(
                "Discount Code List"
            ).orEmpty(),
            cartErrorCode = parametersMap.getAs<String>(
                "Cart Error Code"
            ),
            checkoutErrorCode = parametersMap.getAs<String>(
                "Checkout Error Code"
            ),
            currencyCode = parametersMap.getCurrencyCode(),
            productCount = parametersMap.getAs<Int>(
                "Product Count Int"
            ),
            productTitles = parametersMap.getAs<List<String>>(
                "Product Titles List"
            ).orEmpty(),
            productIds = parametersMap.getAs<List<String>>(
                "Product IDs List"
            ).orEmpty(),
            totalDiscountAmount = parametersMap.getAs<Double>(
                "Total Discount Amount"
            ),
            cartTotal = checkout?.paymentDueDouble
        )
    }

    /**
     * Forwards navigation details read from map keys. There is no required value, and only the
     * title list falls back to empty.
     */
    private fun trackNavigationInteracted(parameters: Map<String, Any>) {
        tracker?.trackNavigationInteracted(
            navType = parameters.getAs<NavigationType>(
                "Navigation Type"
            ),
            navItemText = parameters.getAs<String>(
                "Nav Item Text"
            ),
            navItemIndex = parameters.getAs<Int>(
                "Nav Item Index"
            ),
            navImageURL = parameters.getAs<String>(
                "Nav Image URL"
            ),
            navImageType = parameters.getAs<String>(
                "Nav Image Type"
            ),
            navItemDestinationTitle = parameters.getAs<String>(
                "Nav Item Destination Title"
            ),
            navItemDestinationType = parameters.getAs<String>(
                "Nav Item Destination Type"
            ),
            navItemDestinationId = parameters.getAs<String>(
                "Nav Item Destination ID"
            ),
            destinationSourceTitle = parameters.getAs<String>(
                "Destination Source Title"
            ),
            destinationSourceType = parameters.getAs<String>(
                "Destination Source Type"
            ),
            destinationSourceId = parameters.getAs<String>(
                "Destination Source ID"
            ),
            navItemCount = parameters.getAs<Int>(
                "Nav Item Count"
            ),
            navItemTitleList = parameters.getAs<List<String>>(
                "Nav Item Title List"
            ).orEmpty()
        )
    }

    /**
     * Forwards the country change as it is. isCountryChanged is a nullable Boolean from the map,
     * and nothing here compares the before and after countries.
     */
    private fun trackCountryChanged(parameters: Map<String, Any>) {
        tracker?.trackCountryChanged(
            navTypeSource = parameters.getAs<NavTypeSource>(
                "Nav Type Source"
            ),
            isCountryChanged = parameters.getAs<Boolean>(
                "Is Country Changed"
            ),
            countrySetType = parameters.getAs<String>(
                "Country Set Type"
            ),
            countryChangeTo = parameters.getAs<String>(
                "Country Change To"
            ),
            countryChangedFrom = parameters.getAs<String>(
                "Country Changed From"
            )
        )
    }

    /**
     * Sends the event to the tracker's trackMultiPageNavInteracted method. The page list becomes
     * empty when its key is missing.
     */
    private fun trackMultiPageInteracted(parameters: Map<String, Any>) {
        tracker?.trackMultiPageNavInteracted(
            multiPageTitle = parameters.getAs<String>(
                "Multi Page Title"
            ),
            multiPageIndex = parameters.getAs<Int>(
                "Multi Page Index"
            ),
            multiPageCount = parameters.getAs<Int>(
                "Multi Page Count"
            ),
            multiPageList = parameters.getAs<List<String>>(
                "Multi Page List"
            ).orEmpty()
        )
    }

    /**
     * Forwards the wishlist title, id and source from snake_case keys.
     */
    private fun trackWishlistCreated(parameters: Map<String, Any>) {
        tracker?.trackWishlistCreated(
            wishlistTitle = parameters.getAs<String>(
                "wishlist_title"
            ),
            wishlistId = parameters.getAs<String>(
                "wishlist_id"
            ),
            wishlistSource = parameters.getAs<WishlistSource>(
                "wishlist_source"
            )
        )
    }

    /**
     * Copies the field into a local val first, so the call below uses one non-null reference even
     * though the field is a mutable var. A null tracker ends the method here.
     */
    private fun trackWishlistHomeViewed(parameters: Map<String, Any>) {
        val tracker = tracker ?: return
        tracker.trackWishlistHomeViewed(
            countOfWishlists = parameters
                .getAs<Int>("count_of_wishlists"),
            wishlistTitlesList = parameters
                .getAs<List<String>>("wishlist_titles_list")
                .orEmpty(),
            wishlistHomeViewSource = parameters
                .getAs<WishlistHomeViewSource>(
                    "wishlist_home_view_source"
                ),
            wishlistIdsList = parameters
                .getAs<List<String>>("wishlist_ids_list")
                .orEmpty(),
            wishlistHomeViewSourceId = parameters.getAs<String>(
                "wishlist_home_view_source_id"
            )
        )
    }

    /**
     * Uses the same local-copy guard. The item id list is read from
     * "wishlist_total_items_id_list", and the two source values take their types from the
     * tracker's parameters.
     */
    private fun trackWishlistViewed(parameters: Map<String, Any>) {
        val tracker = tracker ?: return
        tracker.trackWishlistViewed(
            wishlistTitle = parameters.getAs<String>(
                "wishlist_title"
            ),
            countOfWishlistItems = parameters.getAs<Int>(
                "count_of_wishlist_items"
            ),
            wishlistIdList = parameters.getAs<List<String>>(
                "wishlist_total_items_id_list"
            ).orEmpty(),
            wishlistViewSource = parameters.getAs(
                "wishlist_view_source"
            ),
            wishlistViewSourceId = parameters.getAs(
                "wishlist_view_source_id"
            )
        )
    }

    /**
     * Reads everything from map keys rather than from product or variant models, so a wishlist
     * update is sent even without those models. Product and variant keys here ("Product ID",
     * "Variant Id", "Variant Name") differ from the model-based handlers, and the currency is read
     * from "multi_currency_code".
     */
    private fun trackWishlistUpdated(parameters: Map<String, Any>) {
        val tracker = tracker ?: return
        tracker.trackWishlistUpdated(
            wishlistUpdateType = parameters.getAs<WishlistUpdateType>(
                "wishlist_update_type"
            ),
            wishlistUpdateSource = parameters.getAs<WishlistUpdateSource>(
                "wishlist_update_source"
            ),
            wishlistUpdateSourceId = parameters.getAs<String>(
                "wishlist_update_source_id"
            ),
            wishlistType = parameters.getAs<WishlistType>(
                "wishlist_type"
            ),
            wishlistTotalItemsCount = parameters.getAs<Int>(
                "wishlist_total_items_count"
            ),
            wishlistTitle = parameters.getAs<String>(
                "wishlist_title"
            ),
            wishlistId = parameters.getAs<String>(
                "wishlist_id"
            ),
            itemWishlistTitlesList = parameters.getAs<List<String>>(
                "item_wishlist_titles_list"
            ).orEmpty(),
            itemWishlistIdsList = parameters.getAs<List<String>>(
                "item_wishlist_ids_list"
            ).orEmpty(),
            productId = parameters.getAs<String>(
                "Product ID"
            ),
            variantId = parameters.getAs<String>(
                "Variant Id"
            ),
            variantOptionNames = parameters.getAs<List<String>>(
                "variant_option_names"
            ).orEmpty(),
            variantOptionValues = parameters.getAs<List<String>>(
                "variant_option_values"
            ).orEmpty(),
            productTitle = parameters.getAs<String>(
                "Product Title"
            ),
            variantTitle = parameters.getAs<String>(
                "Variant Name"
            ),
            variantPrice = parameters.getAs<Double>(
                "Variant Price"
            ),
            variantCompareAtPrice = parameters.getAs<Double>(
                "Variant Compare At Price"
            ),
            currencyCode = parameters.getAs<String>(
                "multi_currency_code"
            )
        )
    }
}
