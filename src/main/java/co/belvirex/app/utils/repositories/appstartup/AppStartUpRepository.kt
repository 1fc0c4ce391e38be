/*
 * Runs the app's start-up sequence on the IO dispatcher and returns the device id and push token
 * as a DeviceInfo. Parse is initialized from config values, then the Firebase token and tracker
 * device id are fetched once and passed to app init, analytics and token sync. Store features and
 * third-party integrations run only when the update check does not return REQUIRED. Afterwards the
 * update type is posted through updateTypeFromGoogleLiveData, isInitialized is set and a token
 * refresh is scheduled. The tracker's session id reaches observers through the sessionId flow.
 */
package co.belvirex.app.utils.repositories.appstartup

import android.app.Application
import android.content.Context
import android.content.Intent

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.initializers.ShopifyInitializer
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.parse.ConfigDataSourceInterface
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.extensions.isInstantApp
import co.belvirex.app.utils.helpers.NotificationManagerHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepository
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepositoryInterface
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.integrations.IntegrationSupport
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface

import com.google.firebase.messaging.FirebaseMessaging
import com.belvirex.tracker.events.NotificationType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every constructor dependency has a default that is resolved when the object is built, so tests
 * can pass replacements for any of them.
 */
class AppStartUpRepository(
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    internal val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val configDataSource: ConfigDataSourceInterface = ConfigDataSource,
    internal val parseStartUpRepository: ParseStartUpRepositoryInterface = ParseStartUpRepository(),
    private val appMobileUpdateRepository: AppMobileUpdateRepositoryInterface = AppMobileUpdateRepository,
    private val application: Application = BelvirexBaseApplication.getInstance(),
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    internal val cartRepository: CartRepositoryInterface = CartRepository,
    internal val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val logger: LogHelperInterface = LogHelper,
    private val shopifyInitializer: ShopifyInitializer = ShopifyInitializer(),
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val notificationManagerHelper: NotificationManagerHelper = NotificationManagerHelper(),
    private val productBadgesRepository: ProductBadgesRepositoryInterface = ProductBadgesRepository,
    internal val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    internal val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val branchIntegrationHelper: BranchIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getBranchIntegrationHelper(),
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getIterableIntegrationHelper(),
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getKlaviyoIntegrationHelper(),
    private val ometriaIntegrationHelper: OmetriaIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getOmetriaIntegrationHelper(),
    private val brazeIntegrationHelper: BrazeIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getBrazeIntegrationHelper(),
    private val cordialIntegrationHelper: CordialIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getCordialIntegrationHelper(),
    private val radarIntegrationHelper: RadarIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getRadarIntegrationHelper(),
    internal val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) : AppStartUpRepositoryInterface {
    // Set to true only near the end of initialize, after the update event is posted, so it stays
    // false if any earlier step throws.
    override var isInitialized: Boolean = false

    // The Application is kept as the Context, so no Activity reference is held here.
    private val context: Context = application

    // Receives one GoogleAppUpdate per initialize call, holding the launch intent together with
    // the update type.
    override val updateTypeFromGoogleLiveData: SingleLiveEvent<GoogleAppUpdate> = SingleLiveEvent<GoogleAppUpdate>()
    // Written only by the tracker's session callback in initAnalytics; sessionId exposes it
    // read-only, so consumers cannot change it.
    private val _sessionId = MutableStateFlow("")
    override val sessionId: Flow<String> = _sessionId

    override suspend fun initialize(
        parseNotificationId: String?,
        externalNotificationId: String?,
        notificationSegmentId: String?,
        intent: Intent,
        belvirexUpdateInfo: BelvirexUpdateInfo?
    ): DeviceInfo {
        // The whole sequence runs on ioDispatcher, and the DeviceInfo built as the block's last
        // expression is its result.
        return withContext(ioDispatcher) {
            // Parse must be set up first because initRegistrationToken later uploads the token
            // through parseStartUpRepository.
            parseStartUpRepository.initializeParse(
                configDataSource.parseApplicationId,
                configDataSource.parseClientKey,
                configDataSource.parseServer
            )

            val appId = appSwitchRepository.getCurrentAppId()
            // This is null when the Firebase fetch fails; the null then reaches analytics and
            // initApp, and the Parse upload is skipped.
            val token = getRegistrationToken()
            val deviceId = AnalyticsHelper.newInstance().getDeviceIdFromBelvirexTracker()
            val integrations = IntegrationSupport.supportedBackendIntegrationsList

            initApp(appId, token, deviceId, integrations)
            // Analytics starts after initApp returns, and initApp waits for its launched block to
            // finish.
            initAnalytics(parseNotificationId, externalNotificationId, notificationSegmentId, token)

            initRegistrationToken(appId, token, deviceId)
            shopifyInitializer.init(application)

            // With no update info the type falls back to NONE, so features and integrations still
            // run.
            val updateType = belvirexUpdateInfo?.let { appMobileUpdateRepository.getAppUpdateType(it) } ?: GoogleAppUpdateType.NONE
            // Only REQUIRED skips the next two steps; NONE and any other type let both run.
            if (updateType != GoogleAppUpdateType.REQUIRED) {
                initBelvirexFeatures(deviceId)
                initIntegrations(appId)
            }
            // Posted in every case, including REQUIRED, so observers always get the intent and the
            // update type. postValue is used because this runs off the main thread.
            updateTypeFromGoogleLiveData.postValue(GoogleAppUpdate(intent, updateType))
            isInitialized = true
            UserRepository.scheduleTokenRefresh()

            // The token may be null here, so DeviceInfo can carry a null token.
            DeviceInfo(
                deviceId,
                token
            )
        }
    }

    /**
     * Launches the app initialization for the given app, push state, token and device.
     *
     * @param integrationSupport list of maps describing the supported backend integrations
     */
    private suspend fun initApp(
        appId: String,
        token: String?,
        deviceId: String,
        integrationSupport: List<Map<String, String>>
    ) {
        // Push state is read once, before launching, and passed to the launched block as a plain
        // value.
        val isPushEnabled = notificationManagerHelper.areNotificationsFullyEnabled(context)

        // coroutineScope waits for the launched child, so initApp returns only after the block
        // finishes, and a failure in the block propagates to initialize.
        coroutineScope {
            launch(
                block = AppStartUpRepositoryInitAppClosure2x1(
                    this@AppStartUpRepository,
                    appId,
                    isPushEnabled,
                    token,
                    deviceId,
                    integrationSupport
                )
            )
        }
    }

    private fun initAnalytics(
        parseNotificationId: String?,
        externalNotificationId: String? = null,
        notificationSegmentId: String? = null,
        registrationToken: String? = null
    ) {
        val tracker = AnalyticsHelper.newInstance()

        // Setup tracker for analytics
        tracker.startIntegrations(context, registrationToken, notificationSegmentId) { sessionId ->
            // Session ID assigned
            _sessionId.value = sessionId
        }
        // Runs after startIntegrations has been called on the same tracker instance.
        tracker.updateAppLaunchSource()

        // Track if opened from a notification.
        if (!externalNotificationId.isNullOrBlank()) {
            // Opened from an Iterable notification
            tracker.setNotificationData(null, NotificationType.iterable, externalNotificationId, notificationSegmentId)
        } else if (!parseNotificationId.isNullOrBlank()) {
            // Opened from a Parse notification
            tracker.setNotificationData(parseNotificationId, NotificationType.dashboard, externalNotificationId, notificationSegmentId)
        }
    }

    /**
     * Uploads the registration token to Parse and stores it when it differs from the stored one,
     * then passes it on to Klaviyo and Cordial.
     */
    private suspend fun initRegistrationToken(appId: String, newToken: String?, deviceId: String) {
        // Assigned inside the try so that a failing preferences read is caught by the same handler
        // as the upload.
        val currentToken: String?

        // Update token on Parse if needed
        try {
            currentToken = preferencesHelper.registrationToken

            // Uploads only for a non-null token that differs from the stored one. For example,
            // stored null and new token "a" uploads, while stored "a" and new "a" does nothing.
            if (newToken != null && (currentToken.isNullOrBlank() || currentToken != newToken)) {
                parseStartUpRepository.uploadRegistrationToken(appId, newToken, deviceId)
                // The token is stored only after the upload returns. If the upload throws, the old
                // value stays and the next launch tries again.
                preferencesHelper.registrationToken = newToken
            }
        } catch (e: Exception) {
            logger.logError("getRegistrationToken", e.message, e)
            // A failure in the Parse step also skips the Klaviyo and Cordial updates below.
            return
        }

        // A null token ends the method here, so neither Klaviyo nor Cordial is called.
        newToken ?: return

        // Update token on Klaviyo and Cordial
        try {
            // If getInstance returns null, the safe call skips Klaviyo, and Cordial still receives
            // the token.
            klaviyoIntegrationHelper.getInstance()
                ?.setPushToken(newToken)
            cordialIntegrationHelper.setPushToken(newToken)
        } catch (e: Exception) {
            // Errors here are logged but not rethrown, so start-up continues.
            logger.logError("getRegistrationToken", e.message, e)
        }
    }

    // Initializes the store features in sequence on the caller's dispatcher, then finishes with a
    // step on the main dispatcher.
    private suspend fun initBelvirexFeatures(deviceId: String?) {
        AlgoliaInitializerRepository.init()
        SubscriptionProductsRepository.init()
        multiCurrencyRepository.init()
        storeLocatorRepository.init()
        // initCart runs before mergeWithSyncedCart, so the merge works on a cart already set up
        // for this device id.
        cartRepository.initCart(deviceId)
        productBadgesRepository.init()
        cartRepository.mergeWithSyncedCart()
        // Suspends until the closure finishes on mainDispatcher, so initBelvirexFeatures returns
        // only after that main-thread step is done.
        withContext(mainDispatcher, AppStartUpRepositoryInitBelvirexFeaturesClosure2(this))
    }

    /**
     * Subscribes to the app's Firebase topic unless running as an instant app
     * and persists which integrations are enabled.
     *
     * @param appId Firebase topic to subscribe to
     */
    private fun initIntegrations(appId: String) {
        // The app id doubles as the Firebase topic name. Instant apps skip the subscription.
        if (!context.isInstantApp()) {
            FirebaseMessaging.getInstance()
                .subscribeToTopic(appId)
        }

        // Each integration's persist call runs whether or not the topic subscription happened.
        branchIntegrationHelper.persistIntegrationEnabled()
        iterableIntegrationHelper.persistIntegrationEnabled()
        klaviyoIntegrationHelper.persistIntegrationEnabled()
        ometriaIntegrationHelper.persistIntegrationEnabled()
        brazeIntegrationHelper.persistIntegrationEnabled()
        cordialIntegrationHelper.persistIntegrationEnabled()
        radarIntegrationHelper.persistIntegrationEnabled()
    }

    /**
     * Fetches the Firebase registration token, or returns null when that fails.
     */
    private suspend fun getRegistrationToken(): String? {
        // The async result is cast to String?. Any exception, including a failed cast, is logged
        // and turned into null, so start-up goes on without a token.
        return try {
            SuspendAsyncHelper.runAsSuspendAsync(AppStartUpRepositoryGetRegistrationTokenClosure2) as String?
        } catch (e: Exception) {
            logger.logError("FirebaseToken", e.message, e)
            null
        }
    }
}
