/*
 * Fans each analytics event out to a static list of analytics managers that every instance shares,
 * after turning the caller's arguments into string-keyed attribute maps. startIntegrations must
 * run first. It rebuilds the list from the enabled integrations, appends the Belvirex tracker
 * last, sets each manager up and then settles ad-tracking consent. Every log or setter method
 * builds its map through the private build helpers and sends it through runOnSpecificClients. That
 * method drops the call when analytics are disabled by feature flag; otherwise it pushes the
 * active feature experiments to the clients and then invokes the method. Opting out of third-party
 * tracking narrows the client list to the tracker at read time.
 */
package co.belvirex.app.utils.analytics

import android.app.Application
import android.content.Context
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.analytics.enums.AppLauncherSourceType
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.managers.AppsFlyerEventManager
import co.belvirex.app.analytics.managers.FacebookAnalyticsManager
import co.belvirex.app.analytics.managers.FirebaseAnalyticsManager
import co.belvirex.app.analytics.managers.GoogleAnalyticsEcommerceManager
import co.belvirex.app.analytics.managers.HeapManager
import co.belvirex.app.analytics.managers.BelvirexTrackerAnalyticsManager
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CollectionAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.analytics.models.WishlistItemAnalytics
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.NotificationManagerHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.joinStringToLogString
import co.belvirex.utilities.extensions.kotlin.joinToLogString
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.getIfNotBlank

import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.DiscountType
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import com.belvirex.tracker.events.NotificationType
import com.belvirex.tracker.events.ProductBadgePosition
import com.belvirex.tracker.events.ProductBadgeSource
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

import java.math.BigDecimal
import java.util.Locale

/**
 * Collaborators default to app singletons, so tests can pass fakes instead. Kotlin evaluates
 * defaults left to right, and a default may read an earlier parameter. belvirexDeveloperVersion
 * and gitCommitHash are therefore taken from whatever buildConfigUtil was passed, so a fake
 * BuildConfigUtil changes those two values too unless they are given explicitly. appId has no
 * default and must always be supplied, as newInstance does. locale is read once at construction,
 * so a later change of the device locale is not seen by adTrackingConsentRequired on this
 * instance.
 */
class AnalyticsHelper(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val application: Application = BelvirexBaseApplication.getInstance(),
    private val appId: String,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val belvirexDeveloperVersion: String = buildConfigUtil.getInternalVersionName(),
    private val gitCommitHash: String = buildConfigUtil.getGitCommitHash(),
    private val notificationManagerHelper: NotificationManagerHelper = NotificationManagerHelper(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag(),
    private val locale: Locale = Locale.getDefault(),
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
) : AnalyticsInterface {
    /**
     * State here is static and shared by every AnalyticsHelper instance. Whichever instance calls
     * startIntegrations replaces the clients that all other instances dispatch to.
     */
    companion object {
        /**
         * Starts empty, so every dispatch reaches no client until initClients or setClients fills
         * it. The list is only ever replaced by assignment, never edited in place.
         */
        private var allClients: List<AnalyticsManagerInterface> = emptyList()

        /**
         * Builds a helper whose appId is the app id currently reported by the app switch
         * repository. Every other dependency takes its constructor default.
         */
        fun newInstance(
            appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
        ): AnalyticsHelper {
            return AnalyticsHelper(appId = appSwitchRepository.getCurrentAppId())
        }

        /**
         * Empties the shared client list. After this, events reach no client until
         * startIntegrations or setClients runs again.
         */
        fun resetClients() = run {
            allClients = emptyList()
        }

        /**
         * Read from the PreferencesHelper singleton on every access, not from an instance's
         * injected preferencesHelper, because companion members have no instance. Each read
         * therefore sees the stored value at that moment.
         */
        private val isOptedOutOfThirdPartyTracking: Boolean
            get() = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking

        /**
         * Recomputed on each read. When the user has opted out the result is empty, so initClients
         * then builds only the tracker. Otherwise each candidate integration is looked up, and any
         * lookup that returns null is dropped by listOfNotNull. The fixed order written below is
         * kept, and it becomes the order in which managers are created and in which events are
         * delivered.
         */
        val enabledThirdPartyAnalyticsIntegrations: List<Integration>
            get() = if (isOptedOutOfThirdPartyTracking) {
                emptyList()
            } else {
                listOfNotNull(
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.APPSFLYER),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.FACEBOOK_SDK),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.FIREBASE_ANALYTICS),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.GOOGLE_ANALYTICS_ECOMMERCE),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.HEAP),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.KLAVIYO),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ITERABLE),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.BRANCH_IO),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.OMETRIA),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.BRAZE),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.CORDIAL),
                    IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.RADAR)
                )
            }

        /**
         * (Re)creates the analytics managers for the enabled integrations, plus the Belvirex tracker
         */
        private fun initClients(buildConfigUtil: BuildConfigUtil) {
            // Maps each enabled integration, by its name, to a manager. mapNotNull drops every
            // branch that yields null, so an integration that is enabled but lacks its build-time
            // id, its key or its build flag produces no manager and is never started. Example:
            // Facebook enabled with a blank Facebook app id gives null here, and no Facebook
            // manager joins the list.
            val managers = enabledThirdPartyAnalyticsIntegrations.mapNotNull { integration ->
                when (integration.name) {
                    // The Facebook app id is only checked for being non-blank; its value is not
                    // passed into the manager.
                    IntegrationValues.FACEBOOK_SDK.value -> buildConfigUtil
                        .getFacebookAppId()
                        .getIfNotBlank()?.let { FacebookAnalyticsManager() }

                    IntegrationValues.FIREBASE_ANALYTICS.value -> FirebaseAnalyticsManager()

                    // Unlike the Facebook branch, the non-blank id returned by getIfNotBlank is
                    // passed into the manager as it.
                    IntegrationValues.GOOGLE_ANALYTICS_ECOMMERCE.value -> buildConfigUtil
                        .getGoogleEcommerceId()
                        .getIfNotBlank()?.let { GoogleAnalyticsEcommerceManager(it) }

                    // This and several later branches do not construct a manager here. They read
                    // one from the application's integration component, either as a property or
                    // from a provider's get(). Whether that is a shared instance or a new one is
                    // decided by the component.
                    IntegrationValues.KLAVIYO.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .getKlaviyoAnalyticsManager()

                    // Heap needs the integration's own key; a null key yields no manager.
                    IntegrationValues.HEAP.value -> integration.key?.let { HeapManager(it) }

                    // The manager object is constructed before the build flag is checked. takeIf
                    // then returns it when AppsFlyer is enabled in the build, or null otherwise.
                    IntegrationValues.APPSFLYER.value -> AppsFlyerEventManager()
                        .takeIf { buildConfigUtil.isAppsFlyerEnabled() }

                    IntegrationValues.ITERABLE.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .iterableAnalyticsManager

                    IntegrationValues.BRANCH_IO.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .branchAnalyticsManager

                    IntegrationValues.OMETRIA.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .getOmetriaAnalyticsManagerProvider()
                        .get()

                    IntegrationValues.BRAZE.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .brazeAnalyticsManager

                    IntegrationValues.CORDIAL.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .getCordialAnalyticsManagerProvider()
                        .get()

                    IntegrationValues.RADAR.value -> BelvirexBaseApplication
                        .getInstance()
                        .integrationComponent
                        .getRadarAnalyticsManagerProvider()
                        .get()

                    else -> null // exclude unsupported analytics managers and don't start them
                }
            }

            // The Belvirex tracker is appended after all third-party managers, whatever
            // integrations are enabled. belvirexTracker depends on this ordering because it reads
            // lastOrNull. If anything else were appended after the tracker, belvirexTracker would
            // return null and getTracker would fall back to an instance outside the list.
            val allManagers: List<AnalyticsManagerInterface> =
                managers + BelvirexTrackerAnalyticsManager(BelvirexBaseApplication.getInstance())
            // Replaces the whole shared list, so calling startIntegrations again discards the
            // managers built by the previous run.
            setClients(allManagers)
        }

        /**
         * Replaces the shared list with exactly the given clients. It bypasses the integration
         * checks and the tracker-last ordering that initClients guarantees, so callers must keep
         * that ordering themselves if they need belvirexTracker.
         */
        fun setClients(clients: List<AnalyticsManagerInterface>) {
            allClients = clients
        }

        /**
         * The opt-out is applied at read time, not when the list is built. A list built while the
         * user was opted in still holds its third-party managers. While the user is opted out,
         * only BelvirexTrackerAnalyticsManager instances are returned, so events reach the tracker
         * alone until the flag changes back.
         */
        fun getClients(): List<AnalyticsManagerInterface> {
            return if (isOptedOutOfThirdPartyTracking) {
                allClients.filterIsInstance<BelvirexTrackerAnalyticsManager>()
            } else {
                allClients
            }
        }

        /**
         * Returns the last client only when it is a BelvirexTrackerAnalyticsManager, and null
         * otherwise, including for an empty list. It reads through getClients, so the opt-out
         * filtering is applied first; when opted out, the filtered list keeps the tracker as its
         * last entry.
         */
        private val belvirexTracker: BelvirexTrackerAnalyticsManager?
            get() {
                return getClients().lastOrNull() as? BelvirexTrackerAnalyticsManager
            }
    }

    /**
     * The currency currently selected in [multiCurrencyRepository]
     */
    val currencyCode: String
        get() = multiCurrencyRepository.currentSelectedCurrency

    /**
     * Order matters here. Clients are rebuilt before anything is dispatched, the stored push flag
     * is read before it is overwritten, each client is set up, and ad-tracking consent runs last
     * so the opt-in reaches clients that are already set up.
     */
    override fun startIntegrations(
        context: Context,
        registrationToken: String?,
        segmentId: String?,
        onSessionIdChanged: ((String) -> Unit)?,
    ) {
        initClients(buildConfigUtil)
        // Yields the previously stored push-enabled flag, which is null when none was ever stored,
        // and the current state reported by the notification manager.
        val (lastPushNotificationsEnabled, isPushNotificationsEnabled) = getPushNotificationEnabledValues()
        // Storing the current value makes it the previous value for the next start. Example:
        // stored false and notifications now fully enabled, so clients receive prevPushEnabled
        // false and isPushEnabled true, and true is stored.
        preferencesHelper.lastPushNotificationsEnabled = isPushNotificationsEnabled

        // If the disable-analytics flag is on, no client is set up at all, although the clients
        // were still rebuilt and the push flag stored above.
        runOnAllClients { client: AnalyticsManagerInterface ->
            client.setup(
                context = application,
                appId = appId,
                appLauncherSource = preferencesHelper.appLauncherSourceType?.rawValue,
                externalBuild = belvirexDeveloperVersion,
                gitCommitHash = gitCommitHash,
                prevPushEnabled = lastPushNotificationsEnabled,
                isPushEnabled = isPushNotificationsEnabled,
                pushToken = registrationToken,
                segmentId = segmentId,
                isOptedOutOfTracking = preferencesHelper.isOptedOutOfThirdPartyTracking,
                isProd = !buildConfigUtil.isDebugBuild(),
                onSessionIdChanged = { sessionId: String ->
                    if (client is BelvirexTrackerAnalyticsManager) onSessionIdChanged?.invoke(sessionId)
                }
            )

            // Runs inside the loop, after each client's setup, and hands the tracker's current
            // session id to the caller when one exists. The wrapper passed into setup forwards
            // later session changes only when the client being set up is the tracker, so
            // third-party clients never invoke the caller's callback.
            belvirexTracker?.sessionId?.let { sessionId ->
                onSessionIdChanged?.invoke(sessionId)
            }
        }

        // Runs whether or not the disable-analytics flag is on. Any opt-in call it makes goes
        // through the same dispatch path, so that call is dropped when analytics are disabled.
        setupAdTrackingConsent()
    }

    override fun setupLoggedInUser(
        userEmail: String,
        shopifyUserId: String,
        firstName: String,
        lastName: String,
    ) {
        // The argument order differs from this method's parameters: the client receives email,
        // first name, last name and then the Shopify user id.
        runOnAllClients { it.setupLoggedInUser(userEmail, firstName, lastName, shopifyUserId) }
    }

    override fun setNotificationData(
        id: String?,
        notificationType: NotificationType,
        externalNotificationId: String?,
        notificationSegmentId: String?,
    ) {
        runOnAllClients {
            it.setNotificationData(
                id,
                notificationType,
                externalNotificationId,
                notificationSegmentId
            )
        }
    }

    override fun setIsOptedOutOfTracking(isOptedOut: Boolean) {
        runOnAllClients { it.setIsOptedOutOfTracking(isOptedOut) }
    }

    override fun setAdTrackingOptIn(isOptIn: Boolean) {
        runOnAllClients { it.setAdTrackingOptIn(isOptIn) }
    }

    /**
     * Uses the registered tracker, or a new detached tracker when none is registered. A null
     * device id becomes an empty string, while the session id is returned as is and may be null.
     */
    override fun getDeviceIdFromBelvirexTracker(): String = getTracker().deviceId.orEmpty()
    override fun getSessionIdFromBelvirexTracker(): String? = getTracker().sessionId

    override fun clearUserData() {
        runOnAllClients { it.clearUserData() }
    }

    override fun setShopCurrency(currencyCode: String) {
        runOnAllClients { it.setShopCurrency(currencyCode) }
    }

    /**
     * sourceType is the raw value of the stored launcher source, or null when none is stored. UTM
     * parameters are forwarded only when the launch came from a deep link and stored parameters
     * exist, and always after the launch-source update.
     */
    override fun updateAppLaunchSource() {
        val sourceType = preferencesHelper.appLauncherSourceType?.rawValue
        runOnAllClients { it.updateAppLaunchSource(sourceType) }

        if (preferencesHelper.appLauncherSourceType == AppLauncherSourceType.DEEPLINK) {
            preferencesHelper.utmParams?.let { params ->
                runOnAllClients { it.setUTMParams(params) }
            }
        }
    }

    override fun logCollectionBlockClicked(
        blockAnalytics: BlockAnalytics,
        collection: BelvirexCollection,
    ) {
        // Starts from the shared block attributes and adds the collection's display title and id;
        // logCollectionBlockViewed builds the same map.
        val attributes = blockAnalytics.buildActionBlockAttributes()
        attributes["Collection Title"] = collection.displayTitle
        attributes["Collection ID"] = collection.id

        runOnAllClients { it.logCollectionBlockClicked(attributes) }
    }

    /**
     * Klaviyo and Heap receive the block attributes; the other clients are notified without them
     */
    override fun logWebPageBlockClicked(blockAnalytics: BlockAnalytics) {
        val attributes = blockAnalytics.buildActionBlockAttributes()
        // "Url" repeats the block destination, which buildActionBlockAttributes already stores
        // under "Block Destination".
        attributes["Url"] = blockAnalytics.destination

        // Splits the clients by type. The two lists together cover every client exactly once, and
        // the Klaviyo and Heap group is notified first. Each runOnSpecificClients call pushes the
        // feature experiments again, so they are sent twice for this one event.
        val klaviyoAndHeapClient =
            getClients().filter { it is KlaviyoAnalyticsManager || it is HeapManager }
        val otherClients =
            getClients().filterNot { it is KlaviyoAnalyticsManager || it is HeapManager }

        // An empty group is harmless: forEach over an empty list invokes nothing.
        runOnSpecificClients(clients = klaviyoAndHeapClient) {
            it.logWebPageBlockClicked(attributes)
        }
        runOnSpecificClients(clients = otherClients) {
            it.logWebPageBlockClicked(emptyMap())
        }
    }

    override fun logProductBlockClicked(blockAnalytics: BlockAnalytics) {
        val attributes = blockAnalytics.buildActionBlockAttributes()

        runOnAllClients { it.logProductBlockClicked(attributes) }
    }

    override fun logCollectionBlockViewed(
        blockAnalytics: BlockAnalytics,
        collection: BelvirexCollection,
    ) {
        val attributes = blockAnalytics.buildActionBlockAttributes()
        attributes["Collection Title"] = collection.displayTitle
        attributes["Collection ID"] = collection.id

        runOnAllClients { it.logCollectionBlockViewed(attributes) }
    }

    /**
     * Klaviyo and Heap receive the block attributes; the other clients are notified without them
     */
    override fun logWebPageBlockViewed(blockAnalytics: BlockAnalytics) {
        val attributes = blockAnalytics.buildActionBlockAttributes()
        attributes["Url"] = blockAnalytics.destination

        // Same split as the click variant: Klaviyo and Heap get the full map, every other client
        // gets an empty map for the same event.
        val klaviyoAndHeapClient =
            getClients().filter { it is KlaviyoAnalyticsManager || it is HeapManager }
        val otherClients =
            getClients().filterNot { it is KlaviyoAnalyticsManager || it is HeapManager }

        runOnSpecificClients(clients = klaviyoAndHeapClient) {
            it.logWebPageBlockViewed(attributes)
        }
        runOnSpecificClients(clients = otherClients) {
            it.logWebPageBlockViewed(emptyMap())
        }
    }

    override fun logProductBlockViewed(blockAnalytics: BlockAnalytics, productRawId: String) {
        val attributes = blockAnalytics.buildActionBlockAttributes()
        // Adds the caller's raw product id to the shared block attributes under "Product ID".
        attributes["Product ID"] = productRawId

        runOnAllClients { it.logProductBlockViewed(attributes) }
    }

    override fun logStaticBlockViewed(blockAnalytics: BlockAnalytics) {
        val attributes = blockAnalytics.buildActionBlockAttributes()

        runOnAllClients { it.logStaticBlockViewed(attributes) }
    }

    override fun logSearchBarBlockClicked() {
        runOnAllClients { it.logSearchBarBlockClicked() }
    }

    override fun logSingleCollectionCardProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    ) {
        // The three card, carousel and grid product-click methods send the same three-key map from
        // buildBlockProductAttributes; only the client method they call differs.
        val attributes = buildBlockProductAttributes(blockType, productTitle, productId)

        runOnAllClients { it.logSingleCollectionCardProductClicked(attributes) }
    }

    override fun logSingleCollectionCarouselCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    ) {
        // The collection-level counterpart: the carousel and circles collection clicks send the
        // same three-key map from buildBlockCollectionAttributes.
        val attributes = buildBlockCollectionAttributes(blockType, collection)

        runOnAllClients { it.logSingleCollectionCarouselCollectionClicked(attributes) }
    }

    override fun logSingleCollectionCarouselProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    ) {
        val attributes = buildBlockProductAttributes(blockType, productTitle, productId)

        runOnAllClients { it.logSingleCollectionCarouselProductClicked(attributes) }
    }

    override fun logFeaturedProductsGridProductClicked(
        blockType: String,
        productTitle: String,
        productId: String,
    ) {
        val attributes = buildBlockProductAttributes(blockType, productTitle, productId)

        runOnAllClients { it.logFeaturedProductsGridProductClicked(attributes) }
    }

    override fun logCollectionsCarouselCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    ) {
        val attributes = buildBlockCollectionAttributes(blockType, collection)

        runOnAllClients { it.logCollectionsCarouselCollectionClicked(attributes) }
    }

    override fun logMultipleCollectionsCirclesCollectionClicked(
        blockType: String,
        collection: BelvirexCollection,
    ) {
        val attributes = buildBlockCollectionAttributes(blockType, collection)

        runOnAllClients { it.logMultipleCollectionsCirclesCollectionClicked(attributes) }
    }

    override fun subscribeToBackInStock(variantId: String) {
        runOnAllClients { it.subscribeToBackInStock(variantId) }
    }

    override fun logPdpCollectionClicked(
        assetLink: String,
        collectionId: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        // The PDP block maps are built inline. The collection variants carry "ImageUrl" and
        // "Collection ID", the web-page variants carry "ImageUrl" and "Url", and the video
        // variants carry "VideoUrl" and "Url", with the title under "Product Title" instead of
        // "Block Destination".
        val attributes = mutableMapOf<String, Any>(
            "ImageUrl" to assetLink,
            "Collection ID" to collectionId,
            "Block Destination" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpCollectionClicked(attributes) }
    }

    override fun logPdpWebPageClicked(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "ImageUrl" to assetLink,
            "Url" to url,
            "Block Destination" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpWebPageClicked(attributes) }
    }

    override fun logPdpVideoClicked(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "VideoUrl" to assetLink,
            "Url" to url,
            "Product Title" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpVideoClicked(attributes) }
    }

    override fun logPdpCollectionViewed(
        assetLink: String,
        collectionId: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "ImageUrl" to assetLink,
            "Collection ID" to collectionId,
            "Block Destination" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpCollectionViewed(attributes) }
    }

    override fun logPdpWebPageViewed(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "ImageUrl" to assetLink,
            "Url" to url,
            "Block Destination" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpWebPageViewed(attributes) }
    }

    override fun logPdpVideoViewed(
        assetLink: String,
        url: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "VideoUrl" to assetLink,
            "Url" to url,
            "Product Title" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpVideoViewed(attributes) }
    }

    override fun logPdpStaticImageViewed(
        assetLink: String,
        productTitle: String,
        blockIndex: String,
        blockType: String,
    ) {
        // Both "ImageUrl" and "Url" hold the same asset link, because no separate destination url
        // is passed in for a static image.
        val attributes = mutableMapOf<String, Any>(
            "ImageUrl" to assetLink,
            "Url" to assetLink,
            "Product Title" to productTitle,
            "Block Index" to blockIndex,
            "Block Type" to blockType
        )

        runOnAllClients { it.logPdpStaticImageViewed(attributes) }
    }

    override fun logBrowseOpened() {
        runOnAllClients { it.logBrowseOpened() }
    }

    override fun logBrowseSubMenuCollectionOpened(submenuTitle: String) {
        // A single-key map; the submenu title is sent as given, even when empty.
        val attributes = mapOf(
            "SubMenu Collection Title" to submenuTitle
        )

        runOnAllClients { it.logBrowseSubMenuCollectionOpened(attributes) }
    }

    override fun logBrowseCollectionClicked(collection: BelvirexCollection) {
        // No view source is passed here, so the "Collection View Source" key is absent for browse
        // clicks.
        val attributes = buildCollectionAttributes(collection)

        runOnAllClients { it.logBrowseCollectionClicked(attributes) }
    }

    override fun logCollectionViewed(
        collection: BelvirexCollection,
        collectionViewSource: CollectionViewSource?,
    ) {
        // The view source is added only when it is non-null.
        val attributes = buildCollectionAttributes(collection, collectionViewSource)

        runOnAllClients { it.logCollectionViewed(attributes) }
    }

    override fun logCollectionProductClicked(
        product: ProductAnalyticsModel,
        collectionRawId: String?,
        collectionTitle: String?,
    ) {
        // Builds product fields prefixed with "Collection Product", then adds collection keys only
        // for the collection values that were given.
        val attributes = buildCollectionProductAttributes(product, collectionRawId, collectionTitle)

        runOnAllClients { it.logCollectionProductClicked(attributes) }
    }

    override fun logProductViewed(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        productBadges: ProductBadges,
    ) {
        // Flattens the badges into a title list and an id list built from the same badges, so both
        // lists have the same length. A missing text or id becomes an empty string rather than
        // being dropped, which keeps entries at matching indexes.
        val productBadgeTitlesList = productBadges.allBadges.map { it.text.orEmpty() }
        val productBadgeIdsList = productBadges.allBadges.map { it.id.orEmpty() }
        val productBadgePositioningList = productBadges.positions

        // Delegates to the list-based overload and passes the currently selected currency as
        // multiCurrencyCode.
        logProductViewed(
            product = product,
            variant = variant,
            collectionRawId = collectionRawId,
            collectionTitle = collectionTitle,
            source = source,
            productBadgeTitlesList = productBadgeTitlesList,
            productBadgeIdsList = productBadgeIdsList,
            productBadgePositioningList = productBadgePositioningList,
            multiCurrencyCode = currencyCode
        )
    }

    override fun logProductViewed(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        productBadgeTitlesList: List<String>?,
        productBadgeIdsList: List<String>?,
        productBadgePositioningList: List<ProductBadgePosition>?,
        multiCurrencyCode: String?,
    ) {
        // A non-null multiCurrencyCode overrides the helper's currency under "Currency Code". The
        // badge keys are added afterwards, so they replace any keys of the same name.
        val attributes = buildProductAttributes(
            product,
            collectionRawId,
            collectionTitle,
            source,
            multiCurrencyCode
        ).toMutableMap()

        attributes.putAll(
            buildBadgeAttributes(
                productBadgeTitlesList = productBadgeTitlesList,
                productBadgeIdsList = productBadgeIdsList,
                productBadgePositioningList = productBadgePositioningList
            )
        )

        // Variant fields become empty strings when no variant is given. The compare-at price is
        // taken from the product and formatted with asCurrency, while the variant price uses
        // toPlainString.
        attributes["Variant Id"] = variant?.rawId.orEmpty()
        attributes["Variant Price"] = variant?.price?.toPlainString().orEmpty()
        attributes["Variant Compare At Price"] = product.compareAtPrice?.asCurrency().orEmpty()
        // The customer id comes from the UserRepository singleton and is an empty string when no
        // customer is stored.
        attributes["Customer ID"] = UserRepository.belvirexCustomer?.id.orEmpty()

        runOnAllClients { it.logProductViewed(attributes) }
    }

    override fun logFavoritedItem(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        wishlistAddType: WishlistAddType?,
        wishlistType: WishlistType?,
        wishlist: Wishlist,
        collectionRawId: String?,
        collectionTitle: String?,
    ) {
        // The wishlist is always non-null on this path, so the three wishlist keys are always
        // present in the result.
        val attributes =
            buildWishlistItemAddedAttributes(
                product = product,
                variant = variant,
                collectionRawId = collectionRawId,
                collectionTitle = collectionTitle,
                wishlistAddType = wishlistAddType,
                wishlistType = wishlistType,
                wishlist = wishlist
            )

        runOnAllClients { it.logFavoritedItem(attributes) }
    }

    override fun logCreateAccount(
        product: ProductAnalyticsModel?,
        accountCreateSource: AccountCreateSource?,
    ) {
        // Built in order: account attributes, then currency, then product attributes. Keys shared
        // with buildProductAttributes, such as "Currency Code", end up with the product map's
        // value; with no multiCurrencyCode given, that is the same current currency.
        val attributes = buildAccountAttributes().toMutableMap().apply {
            put("Currency Code", currencyCode)
            if (product != null) {
                putAll(buildProductAttributes(product))
            }
            if (accountCreateSource != null) {
                // The source enum value is stored as is, not as its raw string.
                put("Account Create Source", accountCreateSource)
            }
        }

        runOnAllClients { it.logCreateAccount(attributes) }
    }

    override fun logLoggedIn() {
        val attributes = buildAccountAttributes()

        runOnAllClients { it.logLoggedIn(attributes) }
    }

    override fun logLoggedOut() {
        val attributes = buildAccountAttributes()

        runOnAllClients { it.logLoggedOut(attributes) }
    }

    override fun logSignInSignUp() {
        runOnAllClients { it.logSignInSignUp() }
    }

    override fun logLeftMenuTapped() {
        runOnAllClients { it.logLeftMenuTapped() }
    }

    override fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource?,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?,
    ) {
        // The cart snapshot here comes from the items passed in, not from a repository, and the
        // optional checkout supplies discounts, totals and currency.
        val attributes =
            buildCartViewedAttributes(
                cartItems = cartItems,
                checkout = checkout,
                cartViewSource = cartViewSource,
                cartViewSourceId = cartViewSourceId,
                cartViewSourceTitle = cartViewSourceTitle
            )

        runOnAllClients { it.logCartOpened(attributes) }
    }

    override fun logCartClosed(cartRepository: CartRepositoryInterface) {
        // Cart state is read through the repository passed in, not the injected one.
        val attributes = buildCartItemsAttributes(cartRepository = cartRepository)

        runOnAllClients { it.logCartClosed(attributes) }
    }

    override fun logAddedToCart(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface,
    ) {
        // The add-to-cart map combines cart totals, product and variant fields, and whatever
        // optional values cartAnalyticsParams carries.
        val attributes = buildCartChangedParams(
            cartRepository = cartRepository,
            product = product,
            variant = variant,
            cartAnalyticsParams = cartAnalyticsParams
        )

        runOnAllClients { it.logAddedToCart(attributes) }
    }

    /**
     * Klaviyo, Heap and the Belvirex tracker are handled separately from the other clients
     */
    override fun logIncreasedCartItemQuantity(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface,
    ) {
        val attributes = buildCartChangedParams(
            cartRepository = cartRepository,
            product = product,
            variant = variant,
            cartAnalyticsParams = cartAnalyticsParams
        )

        // The tracker, Klaviyo and Heap receive a dedicated increased-quantity event. Every other
        // client receives the same attributes as an ordinary add-to-cart event. Together the two
        // lists cover every client exactly once.
        val trackerAndKlaviyoAndHeapClient =
            getClients().filter { it is KlaviyoAnalyticsManager || it is HeapManager || it is BelvirexTrackerAnalyticsManager }
        val otherClients =
            getClients().filterNot { it is KlaviyoAnalyticsManager || it is HeapManager || it is BelvirexTrackerAnalyticsManager }

        runOnSpecificClients(clients = trackerAndKlaviyoAndHeapClient) {
            it.logIncreasedCartItemQuantity(attributes)
        }
        runOnSpecificClients(clients = otherClients) {
            it.logAddedToCart(attributes)
        }
    }

    override fun logProductRemoved(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartRepository: CartRepositoryInterface,
        quantity: Int,
    ) {
        // No CartAnalyticsParams are passed, so the source, type, cart id, collection and badge
        // keys are absent. The removed quantity is added last, under "Quantity".
        val attributes = buildCartChangedParams(
            cartRepository = cartRepository,
            product = product,
            variant = variant,
        ).toMutableMap()
            .apply {
                put("Quantity", quantity)
            }

        runOnAllClients { it.logProductRemoved(attributes) }
    }

    override fun logCartUpdated(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams,
        cartItems: List<CartItem>,
        quantity: Int,
    ) {
        // The cart snapshot comes from the items passed in. After the base map is built,
        // "Quantity" and "Cart items", which holds each item's analytics model, are added on top.
        val attributes =
            buildCartUpdateParams(
                cartItems = cartItems,
                product = product,
                variant = variant,
                cartAnalyticsParams = cartAnalyticsParams
            ).toMutableMap()
                .apply {
                    put("Quantity", quantity)
                    put("Cart items", cartItems.map { it.toCartItemAnalyticsModel() })
                }

        runOnAllClients { it.logCartUpdated(attributes) }
    }

    override fun logCheckoutCreated(
        cartRepository: CartRepositoryInterface,
        checkoutRepository: CheckoutRepositoryInterface,
    ) {
        // Because of lazy, the map is built at most once and only when the Klaviyo and Heap branch
        // actually invokes a client. It is never built when analytics are disabled or no such
        // client is registered.
        val attributes by lazy { buildCheckoutAttributes(cartRepository) }

        val klaviyoAndHeapClient =
            getClients().filter { it is KlaviyoAnalyticsManager || it is HeapManager }
        val otherClients =
            getClients().filterNot { it is KlaviyoAnalyticsManager || it is HeapManager }

        runOnSpecificClients(clients = klaviyoAndHeapClient) {
            it.logCheckoutCreated(attributes)
        }

        // Other clients receive a checkout-based map only when the checkout repository holds a
        // checkout. With none, those clients get no checkout-created event at all, while Klaviyo
        // and Heap still got theirs.
        checkoutRepository.checkout?.let { checkout ->
            val parameters by lazy {
                // "Cart items" is read from the injected cartRepository through the cartItems
                // property, not from the cartRepository argument. The checkout's own currency wins
                // over the helper's.
                mapOf(
                    "Checkout" to checkout.toCheckoutAnalyticsModel(rawIdHelper),
                    "Cart items" to cartItems,
                    "Currency Code" to (checkout.currencyCode ?: currencyCode)
                )
            }
            runOnSpecificClients(otherClients) {
                it.logCheckoutCreated(parameters)
            }
        }
    }

    override fun logCheckoutCreatedV2(
        checkout: Checkout,
        checkoutType: CheckoutType,
        checkoutSourceType: CheckoutSourceType,
        checkoutSourceId: String?,
        checkoutSourceTitle: String?,
    ) {
        // The subtotal becomes a plain string, or an empty string if missing. The total prefers
        // the payment-due amount and falls back to that subtotal string. Example: a subtotal of
        // 40.00 and no payment due give "Cart Total" "40.00".
        val totalCheckoutSubtotal = checkout.subtotalPrice?.amountAsDecimal?.toPlainString() ?: ""
        val totalCheckoutAmount = checkout.paymentDue?.amount ?: totalCheckoutSubtotal

        // "Cart items" and "Product Titles" come from the injected cartRepository, while "Product
        // Count" counts the checkout's products. The total discount is sent as a plain string.
        val attributes = mutableMapOf<String, Any>(
            "Checkout" to checkout.toCheckoutAnalyticsModel(rawIdHelper),
            "Checkout Type" to checkoutType.rawValue,
            "Cart items" to cartItems,
            "Currency Code" to (checkout.currencyCode ?: currencyCode),
            "Checkout Source Type" to checkoutSourceType,
            "Cart Id" to (checkout.cartRawId ?: ""),
            "Cart Total" to totalCheckoutAmount,
            "Cart Subtotal" to totalCheckoutSubtotal,
            "Product Count" to checkout.products.size,
            "Product Titles" to cartRepository.products
                .map { it.toCartItemAnalyticsModel().productName }
                .joinToLogString(),
            "Total Discount Amount" to checkout.totalDiscountsValue
                .toPlainString()
                .orEmpty(),
            "Customer ID" to UserRepository.belvirexCustomer?.id.orEmpty()
        )

        // The source id and title keys are added only when those values are given.
        if (checkoutSourceId != null) {
            attributes["Checkout Source ID"] = checkoutSourceId
        }

        if (checkoutSourceTitle != null) {
            attributes["Checkout Source Title"] = checkoutSourceTitle
        }

        runOnAllClients { it.logCheckoutCreatedV2(attributes) }
    }

    override fun logManualDiscountApplied(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discount: Discount.CodeDiscount,
    ) {
        // The manual and automatic variants differ only in their DiscountType and the client
        // method called; both pass the discount's own value.
        val attributes = buildDiscountAttributes(
            checkout = checkout,
            cartItems = cartItems,
            discountCode = discount.code,
            discountType = DiscountType.manual,
            discountValue = discount.value
        )

        runOnAllClients { it.logManualDiscountApplied(attributes) }
    }

    override fun logAutomaticDiscountApplied(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discount: Discount.AutomaticDiscount,
    ) {
        val attributes = buildDiscountAttributes(
            checkout = checkout,
            cartItems = cartItems,
            discountCode = discount.code,
            discountType = DiscountType.automatic,
            discountValue = discount.value
        )

        runOnAllClients { it.logAutomaticDiscountApplied(attributes) }
    }

    override fun logDiscountFailed(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discountCode: String,
        cartErrorCode: String?,
        checkoutErrorCode: String?,
    ) {
        // No value is passed, so "Discount Amount" becomes 0.0 through orZero. Each error code is
        // added only when present.
        val attributes = buildDiscountAttributes(
            checkout = checkout,
            cartItems = cartItems,
            discountCode = discountCode,
            discountType = DiscountType.manual
        )

        if (cartErrorCode != null) {
            attributes["Cart Error Code"] = cartErrorCode
        }

        if (checkoutErrorCode != null) {
            attributes["Checkout Error Code"] = checkoutErrorCode
        }

        runOnAllClients { it.logDiscountFailed(attributes) }
    }

    override fun logAddedShippingInfo(address: String) {
        // The address string is sent unchanged under a single key.
        val attributes = mapOf("ShippingAddress" to address)

        runOnAllClients { it.logAddedShippingInfo(attributes) }
    }

    override fun logUserEnteredEmailAddress(email: String) {
        val attributes = mapOf("Email" to email)

        runOnAllClients { it.logUserEnteredEmailAddress(attributes) }
    }

    override fun logAddedPaymentInfo() {
        // Only the customer id is sent, and it is an empty string when no customer is stored.
        val attributes = mapOf("Customer ID" to UserRepository.belvirexCustomer?.id.orEmpty())

        runOnAllClients { it.logAddedPaymentInfo(attributes) }
    }

    override fun logPurchaseCompleted(
        checkout: Checkout,
        cartRepository: CartRepositoryInterface,
        transactionId: String,
        pdpBadgesForAllProducts: List<ProductBadges>,
        plpBadgesForAllProducts: List<ProductBadges>,
    ) {
        // Product lists come from the repository passed in, while the checkout supplies tax,
        // address and purchase data.
        val attributes =
            buildCheckoutFinishedAttributes(
                cartRepository,
                transactionId,
                checkout,
                pdpBadgesForAllProducts,
                plpBadgesForAllProducts
            )

        runOnAllClients { it.logPurchaseCompleted(attributes) }
    }

    override fun logFirstPurchase(checkout: Checkout) {
        // Sends only the checkout model, the cart items and the currency, with no product lists.
        val attributes = buildPurchaseParams(checkout)

        runOnAllClients { it.logFirstPurchase(attributes) }
    }

    override fun logProductSearch(
        searchTerm: String,
        totalResults: Int,
        searchResultsList: List<String>,
        filterCategories: List<FilterCategory>,
    ) {
        // Collects the titles of the selected filters across all categories, in category order.
        // Example: Size with M selected, and Color with Red and Blue selected, gives M, Red, Blue.
        val filterList = filterCategories.flatMap { filter ->
            filter.filters.filter { it.isSelected }.map { it.title }
        }

        // The result count is sent as a string, the result list as a list, and the filter titles
        // joined into one string.
        val attributes = mapOf(
            "Search Query" to searchTerm,
            "Search Results" to totalResults.toString(),
            "Source" to "Mobile App",
            "Search Results List" to searchResultsList,
            "Filter List" to filterList.joinToLogString(),
            "Customer ID" to UserRepository.belvirexCustomer?.id.orEmpty()
        )

        runOnAllClients { it.logProductSearch(attributes) }
    }

    override fun logProductSelectedAfterSearch(
        product: ProductAnalyticsModel,
        searchType: SearchType,
    ) {
        // Product attributes carry no collection or view source here; only the search type is
        // added.
        val attributes = buildProductAttributes(product).toMutableMap().apply {
            put("Search Type", searchType)
        }

        runOnAllClients { it.logProductSelectedAfterSearch(attributes) }
    }

    override fun logFavoritedLocation(newStore: String?, oldStore: String?) {
        // Null store names become empty strings, so both keys are always present.
        val attributes = mapOf(
            "New Store" to newStore.orEmpty(),
            "Old Store" to oldStore.orEmpty()
        )

        runOnAllClients { it.logFavoritedLocation(attributes) }
    }

    override fun logCustomBlockViewed(
        customBlockId: String,
        customBlockSourceUrl: String,
        customBlockIndex: Int?,
        customBlockLocation: CustomBlockLocation,
        customBlockStaticPosition: StaticPosition?,
    ) {
        // The id, source url and location are always present; the index and static position are
        // added only when non-null.
        val attributes = mutableMapOf<String, Any>(
            "Custom Block Id" to customBlockId,
            "Custom Block Source Url" to customBlockSourceUrl,
            "Custom Block Location" to customBlockLocation
        ).apply {
            if (customBlockIndex != null) put("Custom Block Index", customBlockIndex)
            if (customBlockStaticPosition != null) put(
                "Custom Block Static Position",
                customBlockStaticPosition
            )
        }

        runOnAllClients { it.logCustomBlockViewed(attributes) }
    }


    override fun logCustomBlockInteracted(
        customBlockId: String,
        customBlockSourceUrl: String?,
        customBlockIndex: Int?,
        customBlockInteractionType: CustomBlockInteractionType,
        customBlockLocation: CustomBlockLocation,
        customBlockStaticPosition: StaticPosition?,
    ) {
        // Unlike the viewed event, the source url is optional here too, alongside the index and
        // static position.
        val attributes = mutableMapOf<String, Any>(
            "Custom Block Id" to customBlockId,
            "Custom Block Interaction Type" to customBlockInteractionType,
            "Custom Block Location" to customBlockLocation
        ).apply {
            if (customBlockSourceUrl != null) put("Custom Block Source Url", customBlockSourceUrl)
            if (customBlockIndex != null) put("Custom Block Index", customBlockIndex)
            if (customBlockStaticPosition != null) put(
                "Custom Block Static Position",
                customBlockStaticPosition
            )
        }

        runOnAllClients { it.logCustomBlockInteracted(attributes) }
    }


    override fun logPushNotificationReceived(
        notificationTitle: String,
        notificationMessage: String,
        notificationImage: String?,
        targetId: String?,
    ) {
        // Title and message are always present; the image and target id are added only when
        // present.
        val attributes = mutableMapOf<String, Any>(
            "Notification Title" to notificationTitle,
            "Notification Message" to notificationMessage,
        ).apply {
            if (notificationImage != null) put("Notification Image", notificationImage)
            if (targetId != null) put("Target Id", targetId)
        }

        runOnAllClients { it.logPushNotificationReceived(attributes) }
    }

    override fun logInApReviewPrompted(inAppReviewHasPrompted: Boolean) {
        runOnAllClients { it.logInApReviewPrompted(inAppReviewHasPrompted) }
    }

    override fun logNavigationInteracted(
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
    ) {
        // Only the title list is guaranteed. Every other key is present only when its argument is
        // non-null, so clients must tolerate missing keys.
        val attributes = mutableMapOf<String, Any>(
            "Nav Item Title List" to navItemTitleList
        ).apply {
            if (navigationType != null) put("Navigation Type", navigationType)
            if (navItemText != null) put("Nav Item Text", navItemText)
            if (navItemIndex != null) put("Nav Item Index", navItemIndex)
            if (navImageUrl != null) put("Nav Image URL", navImageUrl)
            if (navImageType != null) put("Nav Image Type", navImageType)
            if (navItemDestinationTitle != null) put(
                "Nav Item Destination Title",
                navItemDestinationTitle
            )
            if (navItemDestinationType != null) put("Nav Item Destination Type", navItemDestinationType)
            if (navItemDestinationId != null) put("Nav Item Destination ID", navItemDestinationId)
            if (destinationSourceTitle != null) put("Destination Source Title", destinationSourceTitle)
            if (destinationSourceType != null) put("Destination Source Type", destinationSourceType)
            if (destinationSourceId != null) put("Destination Source ID", destinationSourceId)
            if (navItemCount != null) put("Nav Item Count", navItemCount)

        }

        runOnAllClients { it.logNavigationInteracted(attributes) }
    }

    override fun logCountryChanged(
        navTypeSource: NavTypeSource?,
        isCountryChanged: Boolean?,
        countrySetType: String?,
        countryChangedTo: String?,
        countryChangedFrom: String?,
    ) {
        // The result can be an empty map when every argument is null, and the target country is
        // stored under "Country Change To".
        val attributes = mutableMapOf<String, Any>().apply {
            if (navTypeSource != null) put("Nav Type Source", navTypeSource)
            if (isCountryChanged != null) put("Is Country Changed", isCountryChanged)
            if (countrySetType != null) put("Country Set Type", countrySetType)
            if (countryChangedTo != null) put("Country Change To", countryChangedTo)
            if (countryChangedFrom != null) put("Country Changed From", countryChangedFrom)
        }

        runOnAllClients { it.logCountryChanged(attributes) }
    }

    override fun logMultiPageInteracted(
        multiPageTitle: String?,
        multiPageIndex: Int?,
        multiPageCount: Int?,
        multiPageList: List<String>,
    ) {
        val attributes = mutableMapOf<String, Any>(
            "Multi Page List" to multiPageList
        ).apply {
            if (multiPageTitle != null) put("Multi Page Title", multiPageTitle)
            if (multiPageIndex != null) put("Multi Page Index", multiPageIndex)
            if (multiPageCount != null) put("Multi Page Count", multiPageCount)
        }

        runOnAllClients { it.logMultiPageInteracted(attributes) }
    }

    override fun logWishlistCreated(
        wishlistTitle: String?,
        wishlistId: String?,
        wishlistSource: WishlistSource?,
    ) {
        // filterValues drops null entries, so absent optional values leave their keys out instead
        // of mapping to null. Example: title "Gifts" with a null id and a null source gives a
        // one-key map.
        val attributes = mapOf(
            "wishlist_title" to wishlistTitle,
            "wishlist_id" to wishlistId,
            "wishlist_source" to wishlistSource,
        ).filterValues { it != null }

        runOnAllClients { it.logWishlistCreated(attributes) }
    }

    override fun logWishlistHomeViewed(
        countOfWishlists: Int?,
        wishlistTitles: List<String>,
        wishlistIds: List<String>,
        wishlistHomeViewSource: WishlistHomeViewSource?,
        wishlistHomeViewSourceId: String?,
    ) {
        // The two lists are non-null parameters and are always kept, even when empty; only the
        // count, source and source id can drop out.
        val attributes = mapOf(
            "count_of_wishlists" to countOfWishlists,
            "wishlist_titles_list" to wishlistTitles,
            "wishlist_ids_list" to wishlistIds,
            "wishlist_home_view_source" to wishlistHomeViewSource,
            "wishlist_home_view_source_id" to wishlistHomeViewSourceId
        ).filterValues { it != null }

        runOnAllClients { it.logWishlistHomeViewed(attributes) }
    }

    override fun logWishlistViewed(
        wishlistTitle: String?,
        countOfWishlistItems: Int?,
        wishlistTotalItemsIds: List<String>,
        wishlistViewSource: WishlistViewSource?,
        viewSourceId: String?,
    ) {
        val attributes = mapOf(
            "wishlist_title" to wishlistTitle,
            "count_of_wishlist_items" to countOfWishlistItems,
            "wishlist_total_items_id_list" to wishlistTotalItemsIds,
            "wishlist_view_source" to wishlistViewSource,
            "wishlist_view_source_id" to viewSourceId
        ).filterValues { it != null }

        runOnAllClients { it.logWishlistViewed(attributes) }
    }

    override fun logWishlistUpdated(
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
    ) {
        // "multi_currency_code", "Email", "ImageUrl", "Url" and the list keys are always present
        // because their values are never null. Only the nullable product, variant and wishlist
        // fields drop out.
        val attributes = mapOf(
            "wishlist_update_type" to wishlistUpdateType,
            "wishlist_update_source" to wishlistUpdateSource,
            "wishlist_update_source_id" to wishlistUpdateSourceId,
            "wishlist_type" to wishlistType,
            "wishlist_total_items_count" to wishlistTotalItemsCount,
            "wishlist_title" to wishlistTitle,
            "wishlist_id" to wishlistId,
            "item_wishlist_titles_list" to itemWishlistTitlesList,
            "item_wishlist_ids_list" to itemWishlistIdsList,
            "Product ID" to productId,
            "ImageUrl" to productImageUrl,
            "Url" to productUrl,
            "Variant Id" to variantId,
            "variant_option_names" to variantOptionNames,
            "variant_option_values" to variantOptionValues,
            "Product Title" to productTitle,
            "Variant Name" to variantName,
            "Variant Price" to variantPrice,
            "Variant Compare At Price" to variantCompareAtPrice,
            "multi_currency_code" to currencyCode,
            "wishlist_items" to wishlistItems,
            "Email" to email
        ).filterValues { it != null }

        runOnAllClients { it.logWishlistUpdated(attributes) }
    }

    /**
     * Runs [method] on every client returned by [getClients].
     */
    private fun runOnAllClients(method: (AnalyticsManagerInterface) -> Unit) {
        runOnSpecificClients(getClients(), method)
    }

    /**
     * Callers may pass a subset of clients; a null list sends nothing, while the feature
     * experiments are still pushed to every client.
     */
    private fun runOnSpecificClients(
        clients: List<AnalyticsManagerInterface>?,
        method: (AnalyticsManagerInterface) -> Unit,
    ) {
        // This global switch is checked on every dispatch. When it returns true, nothing is sent,
        // experiments are not pushed, and lazy attribute maps are never built.
        if (featureFlagRepository.disableAnalytics()) return
        // Pushes the experiment flag values to every current client before each dispatch, not only
        // to the clients being called.
        setActiveFeatureExperiments()
        clients?.forEach { method(it) }
    }

    private fun setActiveFeatureExperiments() {
        // A missing app config or missing experiment list gives an empty list, which is still
        // passed to the flag lookup.
        val activeExperiments =
            appConfigRepository.appConfigLiveData.value?.activeFeatureExperiments.orEmpty()
        val featureFlagsMap = launchDarklyFeatureFlag.getFeatureFlagValues(activeExperiments)
        getClients().forEach { it.setActiveFeatureExperiments(featureFlagsMap) }
    }

    /**
     * Recomputed from the injected repository on every read, so each use reflects the cart at that
     * moment.
     */
    private val cartItems: List<CartItemAnalyticsModel>
        get() = cartRepository.products.map { it.toCartItemAnalyticsModel() }

    /**
     * The checkout's currency is preferred; the currently selected currency is used only when the
     * checkout has none.
     */
    private fun buildPurchaseParams(
        checkout: Checkout,
    ) = mapOf(
        "Checkout" to checkout.toCheckoutAnalyticsModel(rawIdHelper),
        "Cart items" to cartItems,
        "Currency Code" to (checkout.currencyCode ?: currencyCode)
    )

    private fun buildCartChangedParams(
        cartRepository: CartRepositoryInterface,
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams? = null,
    ): MutableMap<String, Any> {
        // Starts from the repository's cart attributes and overlays the product and variant
        // fields. "Total Cart Value" is put again here as the subtotal's toString, replacing the
        // asCurrency string from buildCartItemsAttributes, while "Total Cart Value Double" is
        // kept.
        val attributes = buildCartItemsAttributes(cartRepository = cartRepository)
            .apply {
                put("ItemId", product.rawId.orEmpty())
                put("Title", product.title.orEmpty())
                put("CompareAtPrice", product.compareAtPrice?.asCurrency().orEmpty())
                put("Price", product.price?.asCurrency().orEmpty())
                put("Url", product.getShopUrl())
                put("Product", product)
                put("Currency Code", currencyCode)
                put("Product Title", product.title.orEmpty())
                put("Product Handle", product.handle.orEmpty())
                put("Product ID", product.rawId.orEmpty())
                put("Product Price", product.price?.toPlainString().orEmpty())
                // Tags are lowercased and joined with joinToString's default ", " separator.
                // Example: Summer and SALE become "summer, sale".
                put(
                    "Product Tags",
                    product.tags.joinToString { it.lowercase() }
                )
                put("Variant Id", variant.rawId.orEmpty())
                put("Variant Name", variant.name.orEmpty())
                put("Variant Price", variant.price?.toPlainString().orEmpty())
                put("Variant", variant)
                put("Total Cart Value", cartRepository.subtotal.toString())
                put("Customer ID", UserRepository.belvirexCustomer?.id.orEmpty())
                // "ImageUrl" is added only when the product has an image url.
                product.imageUrl?.let { put("ImageUrl", it) }
            }

        // Optional parameters are added only when present. The collection and badge keys come from
        // the helpers, and the badge keys are added last.
        cartAnalyticsParams?.cartAddSource?.let { attributes["Cart Add Source"] = it }
        cartAnalyticsParams?.cartAddType?.let { attributes["Cart Add Type"] = it }
        cartAnalyticsParams?.cartId?.let { attributes["Cart Id"] = it }
        addCollectionParams(
            attrs = attributes,
            rawCollectionId = cartAnalyticsParams?.collectionRawId,
            collectionTitle = cartAnalyticsParams?.collectionTitle
        )
        cartAnalyticsParams?.productBadges?.let { attributes.putAll(buildBadgeAttributes(it)) }
        return attributes
    }

    private fun buildCartUpdateParams(
        cartItems: List<CartItem>,
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartAnalyticsParams: CartAnalyticsParams? = null,
    ): MutableMap<String, Any> {
        // Example: items with counts 2 and 3 and subtotals 10.00 and 4.50 give a quantity of 5 and
        // a subtotal of 14.50. An empty list gives 0 and zero.
        val cartItemQuantity = cartItems.sumOf { it.count }
        val subtotal = cartItems.fold(BigDecimal.valueOf(0L)) { acc, it ->
            acc.add(it.subtotal)
        }

        val attributes =
            buildCartItemsAttributes(
                cartItems = cartItems,
                itemQuantityCount = cartItemQuantity,
                subtotal = subtotal
            ).apply {
                // Unlike buildCartChangedParams, product tags go in as the raw list under "Product
                // Tags List", and no separate product title or price keys are added.
                put("Url", product.getShopUrl())
                put("Product", product)
                put("Currency Code", currencyCode)
                put("Variant", variant)
                put("Product Tags List", product.tags)
                // The selected variant options are added only when the variant reports them.
                variant.selectedOptionsString?.let { put("Variant Options Updated", it) }
            }

        cartAnalyticsParams?.cartUpdateType?.let {
            attributes["Cart Update Type"] = it
        }

        cartAnalyticsParams?.cartUpdateSource?.let {
            attributes["Cart Update Source"] = it
        }

        cartAnalyticsParams?.cartId?.let {
            attributes["Cart Id"] = it
        }
        addCollectionParams(
            attrs = attributes,
            rawCollectionId = cartAnalyticsParams?.collectionRawId,
            collectionTitle = cartAnalyticsParams?.collectionTitle
        )
        cartAnalyticsParams?.productBadges?.let { attributes.putAll(buildBadgeAttributes(it)) }
        return attributes
    }

    /**
     * Returns a mutable map so callers can add keys. As an extension on BlockAnalytics, the bare
     * property names refer to that block.
     */
    private fun BlockAnalytics.buildActionBlockAttributes(): MutableMap<String, Any> =
        mutableMapOf(
            "Block Type" to type,
            "Block Destination" to destination,
            "Block Index" to index,
            "Multi Block Name" to multiblockName,
            "ImageUrl" to imageSrc,
            "VideoUrl" to videoSource
        )

    private fun buildBlockProductAttributes(
        blockType: String,
        productTitle: String,
        productId: String,
    ): Map<String, Any> = mapOf(
        "Block Type" to blockType,
        "Product Title" to productTitle,
        "Product ID" to productId
    )

    private fun buildBlockCollectionAttributes(
        blockType: String,
        collection: BelvirexCollection,
    ): Map<String, Any> = mapOf(
        "Block Type" to blockType,
        "Collection Title" to collection.displayTitle,
        "Collection ID" to collection.id
    )

    /**
     * The "Collection" entry wraps the same id and title in a CollectionAnalyticsModel for clients
     * that read a model rather than separate keys.
     */
    private fun buildCollectionAttributes(
        collection: BelvirexCollection,
        collectionViewSource: CollectionViewSource? = null,
    ): MutableMap<String, Any> {
        val attrs = mutableMapOf(
            "Collection Title" to collection.displayTitle,
            "Collection ID" to collection.id,
            "Collection" to CollectionAnalyticsModel(
                rawId = collection.id,
                title = collection.displayTitle
            )
        )

        if (collectionViewSource != null) {
            attrs["Collection View Source"] = collectionViewSource
        }

        return attrs
    }

    private fun buildCollectionProductAttributes(
        product: ProductAnalyticsModel,
        collectionRawId: String?,
        collectionTitle: String?,
    ): MutableMap<String, Any> {

        // Nullable product fields become empty strings, and the product model itself is stored
        // under "Product".
        val attrs = mutableMapOf<String, Any>(
            "Collection Product Title" to product.title.orEmpty(),
            "Collection Product ID" to product.rawId.orEmpty(),
            "Collection Product Price" to product.price?.toPlainString().orEmpty(),
            "Product" to product,
            "Currency Code" to currencyCode
        )

        addCollectionParams(
            attrs = attrs,
            rawCollectionId = collectionRawId,
            collectionTitle = collectionTitle
        )

        return attrs
    }

    private fun buildProductAttributes(
        product: ProductAnalyticsModel,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        productViewSource: ProductViewSource? = null,
        multiCurrencyCode: String? = null,
    ): MutableMap<String, Any> {
        // Nullable product fields become empty strings, and "Url" comes from getShopUrl.
        // multiCurrencyCode, when given, replaces the helper's current currency.
        val attrs = mutableMapOf(
            "Product Title" to product.title.orEmpty(),
            "Product Handle" to product.handle.orEmpty(),
            "Product ID" to product.rawId.orEmpty(),
            "Product Price" to product.price?.toPlainString().orEmpty(),
            "ImageUrl" to product.imageUrl.orEmpty(),
            "Url" to product.getShopUrl(),
            "Product Tags" to product.tags.joinToString { it.lowercase() },
            "Product" to product,
            "Currency Code" to (multiCurrencyCode ?: currencyCode)
        )

        addCollectionParams(
            attrs = attrs,
            rawCollectionId = collectionRawId,
            collectionTitle = collectionTitle
        )

        // The view source is stored only when non-null, so callers that pass none never send the
        // key.
        if (productViewSource != null) {
            attrs["Product View Source"] = productViewSource
        }

        return attrs
    }

    private fun addCollectionParams(
        attrs: MutableMap<String, Any>,
        rawCollectionId: String?,
        collectionTitle: String?,
    ) {
        // When a raw id is given, the id key and a collection model are stored, and the model may
        // carry a null title. A title alone stores only the title key. With both null the map is
        // untouched. Existing keys of the same names are overwritten.
        if (rawCollectionId != null) {
            attrs["Raw Collection ID"] = rawCollectionId
            attrs["Collection"] = CollectionAnalyticsModel(
                rawId = rawCollectionId,
                title = collectionTitle
            )
        }

        if (collectionTitle != null) attrs["Collection Title"] = collectionTitle
    }

    private fun buildWishlistItemAddedAttributes(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel?,
        collectionRawId: String?,
        collectionTitle: String?,
        wishlistAddType: WishlistAddType?,
        wishlistType: WishlistType?,
        wishlist: Wishlist?
    ): MutableMap<String, Any> {
        // The wishlist is nullable here, and the variant model is added only when a variant is
        // given.
        val attrs = mutableMapOf<String, Any>(
            "Variant Id" to variant?.rawId.orEmpty(),
            "Favorite Item Title" to product.title.orEmpty(),
            "Product Handle" to product.handle.orEmpty(),
            "Product ID" to product.rawId.orEmpty(),
            "Source" to "Mobile App",
            "Product" to product,
            "Currency Code" to currencyCode,
            "Customer ID" to UserRepository.belvirexCustomer?.id.orEmpty()
        )

        variant?.let { attrs["Variant"] = it }

        addCollectionParams(attrs, collectionRawId, collectionTitle)

        wishlistAddType?.let { attrs["wishlist_add_type"] = it }
        wishlistType?.let { attrs["wishlist_type"] = it }
        // The item count is the size of the wishlist's items list.
        wishlist?.let {
            attrs["wishlist_id"] = it.listId
            attrs["wishlist_title"] = it.listName
            attrs["wishlist_total_items_count"] = it.items.size
        }

        return attrs
    }

    /**
     * These same three keys, including the fixed method and source strings, go to create-account,
     * login and logout events.
     */
    private fun buildAccountAttributes(): Map<String, Any> =
        mapOf(
            "Method" to "Shopify account",
            "Source" to "Mobile App",
            "Customer ID" to UserRepository.belvirexCustomer?.id.orEmpty()
        )

    private fun buildCartViewedAttributes(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource?,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?,
    ): MutableMap<String, Any> {
        val cartItemQuantity = cartItems.sumOf { it.count }
        val subtotal = cartItems.fold(BigDecimal.valueOf(0L)) { acc, it ->
            acc.add(it.subtotal)
        }

        val attrs = buildCartItemsAttributes(
            cartItems = cartItems,
            itemQuantityCount = cartItemQuantity,
            subtotal = subtotal,
        )

        // The total discount is added as a double only when a checkout is present.
        checkout?.totalDiscountsValue?.let {
            attrs["Total Discount Amount"] = it.toDouble()
        }

        attrs["Currency Code"] = checkout?.currencyCode ?: currencyCode

        checkout?.cartRawId?.let {
            attrs["Cart Id"] = it
        }

        val cartSubtotal = subtotal.toDouble()
        // Example: a subtotal of 14.50 with a checkout whose payment due is 12.00 gives "Cart
        // Subtotal" 14.5 and "Cart Total" 12.0. Without a checkout, both are 14.5.
        val cartTotal = checkout?.paymentDue?.amount?.toDouble() ?: subtotal.toDouble()

        attrs["Cart Subtotal"] = cartSubtotal
        attrs["Cart Total"] = cartTotal
        // Lists product ids of line items with any applied discount, whatever its code, and is an
        // empty list without a checkout.
        attrs["Discounted Product IDs"] = checkout?.lineItems
            ?.filter { it.appliedDiscounts.isNotEmpty() }
            ?.mapNotNull { it.productId }
            .orEmpty()

        if (cartViewSource != null) {
            attrs["Cart View Source"] = cartViewSource
        }

        if (cartViewSourceId != null) {
            attrs["Cart View Source Id"] = cartViewSourceId
        }

        if (cartViewSourceTitle != null) {
            attrs["Cart View Source Title"] = cartViewSourceTitle
        }

        return attrs
    }

    /**
     * The quantity is sent both as a string and as an int, and titles and ids both as a joined
     * string and as a list. Ids are computed through the RawIdHelper object rather than the
     * injected rawIdHelper.
     */
    private fun buildCartItemsAttributes(
        cartItems: List<CartItem>,
        itemQuantityCount: Int,
        subtotal: BigDecimal,
    ): MutableMap<String, Any> = mutableMapOf(
        "Product Count" to itemQuantityCount.toString(),
        "Product Count Int" to itemQuantityCount,
        "Product Titles" to cartItems.map { it.product.title }.joinStringToLogString(),
        "Product Titles List" to cartItems.map { it.product.title },
        "Product IDs" to cartItems.map { RawIdHelper.rawId(it.product) }.joinToLogString(),
        "Product IDs List" to cartItems.map { RawIdHelper.rawId(it.product) },
        "Total Cart Value" to subtotal.asCurrency(),
        "Total Cart Value Double" to subtotal.toDouble()
    )

    /**
     * Delegates using the repository's products, item count and subtotal.
     */
    private fun buildCartItemsAttributes(cartRepository: CartRepositoryInterface): MutableMap<String, Any> =
        buildCartItemsAttributes(
            cartItems = cartRepository.products,
            itemQuantityCount = cartRepository.itemsCount,
            subtotal = cartRepository.subtotal
        )

    private fun buildCheckoutAttributes(
        cartRepository: CartRepositoryInterface,
    ): MutableMap<String, Any> {
        // "Cart items" here is the number of cart lines as a string, next to the quantity-based
        // "Product Count", and the subtotal is formatted as currency.
        val attrs = buildCartItemsAttributes(cartRepository = cartRepository).apply {
            val cartProducts = cartRepository.products
            put("Product Handles", cartProducts.map { it.product.handle }.joinStringToLogString())
            put("Method", "Cart")
            put("Cart items", cartRepository.products.size.toString())
            put("Cart Subtotal", cartRepository.subtotal.asCurrency())
            put("Source", "Mobile App")
        }
        return attrs
    }

    private fun buildCheckoutFinishedAttributes(
        cartRepository: CartRepositoryInterface,
        transactionId: String,
        checkout: Checkout,
        pdpBadgesForAllProducts: List<ProductBadges>,
        plpBadgesForAllProducts: List<ProductBadges>,
    ): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        // The product lists are read from the repository passed in.
        val cartProducts = cartRepository.products
        put("Product IDs", cartProducts.map { RawIdHelper.rawId(it.product) }.joinToLogString())
        put("Product Handles", cartProducts.map { it.product.handle }.joinStringToLogString())
        put("Product Titles", cartProducts.map { it.product.title }.joinStringToLogString())
        put("Product Prices", cartProducts.map { it.product.price?.toPlainString() }.joinToLogString())
        put("Transaction ID", transactionId)
        // "Total Tax" is an empty string when missing, and "Store ID" holds the checkout's id.
        put("Total Tax", checkout.totalTax?.amount.orEmpty())
        put("Store ID", checkout.id)
        put("Customer ID", UserRepository.belvirexCustomer?.id.orEmpty())
        put("Purchase Address", checkout.toAddressAnalyticsModel())
        // The purchase parameters are put after these keys. Their "Cart items" come from the
        // injected repository, not the one passed in. The badge keys are added last.
        putAll(buildPurchaseParams(checkout))
        putAll(
            buildPurchaseCompletedBadgeAttributes(
                pdpBadgesForAllProducts = pdpBadgesForAllProducts,
                plpBadgesForAllProducts = plpBadgesForAllProducts
            )
        )
    }

    /**
     * Flattens the badges into a title list and an id list, replacing missing values with empty
     * strings, and passes the positions through.
     */
    private fun buildBadgeAttributes(productBadges: ProductBadges): Map<String, Any> {
        val productBadgeTitlesList = productBadges.allBadges.map { it.text.orEmpty() }
        val productBadgeIdsList = productBadges.allBadges.map { it.id.orEmpty() }
        val productBadgePositioningList = productBadges.positions

        return buildBadgeAttributes(
            productBadgeTitlesList = productBadgeTitlesList,
            productBadgeIdsList = productBadgeIdsList,
            productBadgePositioningList = productBadgePositioningList
        )
    }

    /**
     * Null lists become empty lists, so all three keys are always present.
     */
    private fun buildBadgeAttributes(
        productBadgeTitlesList: List<String>?,
        productBadgeIdsList: List<String>?,
        productBadgePositioningList: List<ProductBadgePosition>?,
    ): Map<String, Any> = mapOf(
        "Badge Titles" to productBadgeTitlesList.orEmpty(),
        "Badge IDs" to productBadgeIdsList.orEmpty(),
        "Badge Positions" to productBadgePositioningList.orEmpty()
    )

    private fun buildPurchaseCompletedBadgeAttributes(
        pdpBadgesForAllProducts: List<ProductBadges>,
        plpBadgesForAllProducts: List<ProductBadges>,
    ): Map<String, Any> {
        // Example: PDP badges from two products with 2 and 0 badges, plus PLP badges from one
        // product with 1 badge, give 3 titles and sources pdp, pdp, plp, aligned by index. No
        // positions are sent.
        val allProductsPdpBadges = pdpBadgesForAllProducts.flatMap { it.allBadges }
        val allProductsPlpBadges = plpBadgesForAllProducts.flatMap { it.allBadges }
        val allCombinedBadges = allProductsPdpBadges + allProductsPlpBadges
        val allBadgeSources =
            allProductsPdpBadges.map { ProductBadgeSource.pdp } + allProductsPlpBadges.map { ProductBadgeSource.plp }

        return mapOf(
            "Badge Titles" to allCombinedBadges.map { it.text.orEmpty() },
            "Badge IDs" to allCombinedBadges.map { it.id.orEmpty() },
            "Badge Sources" to allBadgeSources,
        )
    }

    private fun buildDiscountAttributes(
        checkout: Checkout,
        cartItems: List<CartItem>,
        discountCode: String?,
        discountType: DiscountType,
        discountValue: BigDecimal? = null,
    ): MutableMap<String, Any> {
        // Example: items with counts 1 and 3 give "Cart items" "2" for the lines and "Product
        // Count" "4" for the quantity.
        val cartItemsQuantity = cartItems.sumOf { it.count }
        val subtotal = cartItems.fold(BigDecimal.valueOf(0L)) { acc, next ->
            acc.add(next.subtotal)
        }

        val attrs = buildCartItemsAttributes(
            cartItems = cartItems,
            itemQuantityCount = cartItemsQuantity,
            subtotal = subtotal
        ).apply {
            put("Checkout", checkout.toCheckoutAnalyticsModel(rawIdHelper))
            put("Discount Code", discountCode.orEmpty())
            put("Method", "Cart")
            put("Cart items", cartItems.size.toString())
            put("Cart Subtotal", subtotal.asCurrency())
            put("Source", "Mobile App")
            put("Currency Code", checkout.currencyCode ?: currencyCode)
            put("Discount Type", discountType)
            put("Discount Code List", checkout.discountDisplayNames)
            put("Discount Amount", discountValue?.toDouble().orZero())
            // A line item counts when any of its applied discounts has a code equal to
            // discountCode, ignoring case: "save10" matches "SAVE10".
            put(
                "Discounted Product IDs",
                checkout.lineItems
                    .filter { it.appliedDiscounts.any { appliedDiscount -> appliedDiscount.code.equals(discountCode, true) } }
                    .mapNotNull { it.productId }
            )
            put("Total Discount Amount", checkout.totalDiscountsValue.toDouble())
        }

        return attrs
    }

    /**
     * The first value is null when no previous state was stored, and the second value is read from
     * the system on each call.
     */
    private fun getPushNotificationEnabledValues(): Pair<Boolean?, Boolean> {
        val lastPushNotificationsEnabled = preferencesHelper.lastPushNotificationsEnabled
        val isPushNotificationsEnabled =
            notificationManagerHelper.areNotificationsFullyEnabled(BelvirexBaseApplication.getInstance())

        return Pair(lastPushNotificationsEnabled, isPushNotificationsEnabled)
    }

    /**
     * When no tracker is registered, a new detached tracker is created on every call; it is never
     * added to the client list.
     */
    private fun getTracker(): BelvirexTrackerAnalyticsManager {
        return belvirexTracker ?: BelvirexTrackerAnalyticsManager(BelvirexBaseApplication.getInstance())
    }

    /**
     * Reconciles the stored ad-tracking choice with whether consent is currently required, and
     * tells every client about opt-in where the stored choice allows it. It never sends an opt-in
     * of false.
     */
    fun setupAdTrackingConsent() {
        when (preferencesHelper.getAdTrackingOptIn()) {
            // When consent is not required, the stored choice becomes enabled without consent and
            // clients are told the user opted in. When consent is required, nothing changes and
            // nothing is sent.
            AdTrackingOptIn.ASK_FOR_CONSENT -> {
                if (!adTrackingConsentRequired()) {
                    preferencesHelper.setAdTrackingOptIn(AdTrackingOptIn.ENABLED_WITHOUT_CONSENT)
                    setAdTrackingOptIn(isOptIn = true)
                }
            }

            // If consent has become required, the choice reverts to asking for consent and nothing
            // is sent; otherwise the opt-in is sent again.
            AdTrackingOptIn.ENABLED_WITHOUT_CONSENT -> {
                if (adTrackingConsentRequired()) {
                    preferencesHelper.setAdTrackingOptIn(AdTrackingOptIn.ASK_FOR_CONSENT)
                } else {
                    setAdTrackingOptIn(isOptIn = true)
                }
            }

            // An explicit earlier consent is re-sent on every call; any other stored value sends
            // nothing.
            AdTrackingOptIn.ENABLED_WITH_CONSENT -> setAdTrackingOptIn(isOptIn = true)
            else -> Unit
        }
    }

    private fun adTrackingConsentRequired(): Boolean {
        // Requires both that Firebase analytics is enabled and that the device country is in the
        // flag's list. Example: a country in the list with Firebase enabled gives true; with
        // Firebase disabled the result is false for any country.
        return IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.FIREBASE_ANALYTICS)
            .isNotNull() && launchDarklyFeatureFlag.adTrackingOptInCountryCodes.contains(locale.country)
    }
}
