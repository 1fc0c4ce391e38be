/*
 * Runs the main screen's start-up and shared UI state. The screen calls the suspend init with its
 * launch intent. That first sets up the start-up repository, retrying on failure, and then turns
 * the intent's deep link or notification payload into next-screen extras. From those it either
 * posts an onboarding event or writes the extras back into the intent and emits it. Theme
 * collection, home-state refreshes, toolbar setters and debug-dialog flags all write one
 * MainUIState through MutableStateFlow.update, while one-shot actions such as dialogs, navigation,
 * restarts and permission requests go out through SingleLiveEvents. Launch pop-ups form a chain:
 * checkForLaunchPopUp shows at most one, and each permission or decline callback calls it again,
 * so the next pop-up is judged after the previous one is answered.
 */
package co.belvirex.app

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.analytics.enums.PushNotificationIdentifierType
import co.belvirex.app.analytics.helpers.AppLauncherSourceHelper
import co.belvirex.app.analytics.helpers.AppLauncherSourceHelperInterface
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.dashboard.pokos.AppSwitcherSpinnerOption
import co.belvirex.app.models.dashboard.pokos.MainToolBarState
import co.belvirex.app.models.dashboard.pokos.MainUIState
import co.belvirex.app.models.dashboard.sealeds.LaunchPopUp
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.NotificationPayloadHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.cordial.CordialDeepLinkHandler
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import co.belvirex.app.utils.navigation.RestrictedDestinationCoordinator
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.FirstLaunchUseCase
import co.belvirex.app.utils.usecases.GetLaunchPopUpUseCase
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.app.utils.usecases.appswitch.SwitchAppUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.pokos.CountrySpinnerState
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.themeoptions.Application
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import com.google.firebase.messaging.FirebaseMessaging
import com.mukesh.countrypicker.CountryPicker
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Several defaults are built from earlier parameters. getLaunchPopUpUseCase uses
 * notificationPermission, locationPermissions, permissionChecker and radarIntegrationHelper,
 * deepLinkHelper uses buildConfigUtil and preferencesHelper, and switchAppUseCase shares
 * logoutUseCase and appSwitchRepository. Passing one of those earlier parameters changes the
 * derived default too, unless the derived one is also passed. A null permission means its matching
 * request event is never posted.
 */
class MainViewModel(
    private val notificationPermission: Permission?,
    private val locationPermissions: Array<Permission>?,
    private val backgroundLocationPermission: Permission?,
    private val permissionChecker: PermissionCheckerWrapper,
    private val appStartUpRepository: AppStartUpRepositoryInterface = BelvirexBaseApplication.getInstance().appStartUpRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val countryPicker: CountryPicker = CountryPicker.Builder()
        .with(BelvirexBaseApplication.getInstance().applicationContext)
        .build(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val appsFlyerDeepLinkHelper: AppsFlyerDeepLinkHelper = AppsFlyerDeepLinkHelper,
    private val cordialDeepLinkHandler: CordialDeepLinkHandler = CordialDeepLinkHandler,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val deepLinkHelper: DeepLinkHelper = DeepLinkHelper(
        buildConfigUtil = buildConfigUtil,
        preferencesHelper = preferencesHelper,
    ),
    private val appLauncherSourceHelper: AppLauncherSourceHelperInterface = AppLauncherSourceHelper,
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase = GetCheckoutDestinationUseCase(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    internal val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val switchAppUseCase: SwitchAppUseCase = SwitchAppUseCase(logoutUseCase, appSwitchRepository),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val firstLaunchUseCase: FirstLaunchUseCase = BelvirexBaseApplication.getInstance().appComponent.firstLaunchUseCase,
    private val iterablePushNotificationHelper: IterablePushNotificationHelperInterface? = BelvirexBaseApplication.getInstance().integrationComponent.getIterablePushNotificationHelper(),
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getKlaviyoIntegrationHelper(),
    private val radarIntegrationHelper: RadarIntegrationHelperInterface = BelvirexBaseApplication.getInstance().integrationComponent.getRadarIntegrationHelper(),
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface = BelvirexBaseApplication.getInstance().appComponent.addToCartFromCustomBlockUseCase,
    private val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val getLaunchPopUpUseCase: GetLaunchPopUpUseCase = GetLaunchPopUpUseCase(
        notificationPermission,
        locationPermissions,
        permissionChecker,
        radarIntegrationHelper
    )
) : ViewModel() {

    // Counts logo taps toward the debug dialog and goes back to 0 each time the threshold is
    // reached.
    private var logoClickedCount = 0

    // Posted only by handleErrors, once the start-up retries are used up.
    val noInternetSingleEvent: SingleLiveEvent<Throwable> = SingleLiveEvent()
    // Carries the same launch Intent instance that setMainScreenIntent has just filled with
    // extras.
    val setMainScreenIntentSingleEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val startOnboardingSingleEvent: SingleLiveEvent<HashMap<String, Any>> = SingleLiveEvent()
    // Holds the last menu entry sent for display. The second value is an account-creation source,
    // set only when a restricted entry was redirected to the account entry. onMenuEntryClicked
    // compares new clicks against it, and clearClickedMenuEntry resets it to null.
    val clickedMenuEntryLiveData: MutableLiveData<Pair<MenuEntry, AccountCreateSource?>> =
        MutableLiveData()
    // Exposes the cart repository's count LiveData directly rather than a copy.
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    // Emitted by selectCountry for a known country; the country is applied only through
    // onCountrySelectedConfirmed, and onCountrySelectedCanceled only logs.
    val selectedCountryConfirmationLiveEvent: SingleLiveEvent<BelvirexCountry> = SingleLiveEvent()
    val restartAppLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val reloadAppCurrencyChangedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val closeMenuLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val referralNavigationLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    val smsOptInNavigationLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showAdTrackingOptInLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val showPushEngagementDialogLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val askForNotificationsPermissionLiveEvent: SingleLiveEvent<Permission> = SingleLiveEvent()
    val showLocationPermissionsDialogLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val askForLocationPermissionsLiveEvent: SingleLiveEvent<Array<Permission>> = SingleLiveEvent()
    val askForBackgroundLocationPermissionLiveEvent: SingleLiveEvent<Permission> = SingleLiveEvent()
    val showAbandonedLiveEvent: SingleLiveEvent<AbandonedDialogData> = SingleLiveEvent()
    val showCheckoutLiveEvent: SingleLiveEvent<CheckoutNavigation> = SingleLiveEvent()
    val showCartLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showPushNotificationsPermanentlyDeniedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    // This is the start-up repository's own event object, so anything that repository posts
    // reaches this ViewModel's observers.
    val showInAppUpdateLiveEvent: SingleLiveEvent<GoogleAppUpdate> =
        appStartUpRepository.updateTypeFromGoogleLiveData
    // Likewise shared with userRepository rather than created here.
    val authenticationUrlLiveData: SingleLiveEvent<String> =
        userRepository.authenticationUrlReceivedLiveEvent

    // Every write in this class goes through update or a helper that calls it; it is internal so
    // code in the same module can also write it.
    internal val _mainUIState: MutableStateFlow<MainUIState> = MutableStateFlow(MainUIState())
    val mainUIState: StateFlow<MainUIState> = _mainUIState

    // Filled by setupAppSwitcher with the titled applications. Spinner positions index straight
    // into it, which works because every kept application has a title and so gets exactly one
    // option at the same index.
    private var applications = listOf<Application>()
    // Start-up attempts allowed after the first failure. Only handleErrors decrements it, and
    // nothing in this class restores it.
    private var retries = 3

    companion object {
        /**
         * The tenth logo tap opens the debug dialog.
         */
        private const val OPEN_DEBUG_DIALOG_COUNT = 10
        /**
         * Compared against an application's title, not its icon, in getIconForApp.
         */
        private const val COUNTRY_CODE_EU = "EU"
    }

    // Start-up must finish, with its retries, before the intent is read. processIntent also stores
    // the launch source in preferences before any navigation is decided. A failed start-up that
    // posts noInternetSingleEvent does not stop this method; the intent is still processed and the
    // application started.
    suspend fun init(intent: Intent, belvirexUpdateInfo: BelvirexUpdateInfo? = null) {
        initializeStartUpRepo(intent, belvirexUpdateInfo)
        //Checking if Application is reloading due to country/currency change
        val isAppReloadingCurrencyChanged =
            intent.getBooleanExtra("isAppReloadingCurrencyChanged", false)
        //Extracting the next screen data from the intent.
        val nextScreenData = processIntent(intent)
        if (isAppReloadingCurrencyChanged) {
            reloadApplicationOnCurrencyChange(nextScreenData, intent)
        } else {
            startApplication(nextScreenData, intent)
        }
    }

    // The pending custom-block items are added to the cart and the cart is shown only when the
    // gated-login dialog is no longer required. The pending items are cleared in both cases, so
    // they are not kept for a later attempt.
    fun onGatedLoginCompleted() {
        viewModelScope.launch {
            if (!gatedLoginRepository.shouldLaunchGatedLoginDialog) {
                addToCartFromCustomBlockUseCase.invoke(
                    gatedLoginRepository.customBlockPendingItems,
                    CartAddSource.dashboard_custom_block
                )

                showCartLiveEvent.call()
            }

            gatedLoginRepository.clearPendingItems()
        }
    }

    // Turns raw route strings into analytics fields. The nav item's text is sent both as its
    // destination title and as its text. The source title is looked up in the given screens and is
    // empty when no screen matches.
    fun logNavigationInteracted(
        screens: List<Screen>,
        navigationType: NavigationType,
        navItemText: String? = null,
        navItemIndex: Int? = null,
        icon: Image?,
        destination: String?,
        currentRouteTemplate: String?,
        currentRouteId: String?
    ) {
        // Unlabelled screens are dropped from the title list below but still counted in
        // navItemCount. For example, five screens with one null label give a count of 5 and four
        // titles.
        val screenLabels: List<String?> = screens.map { it.label }
        val navItemDestination: String? = getFirstPathSegment(destination)
        val currentRouteTemplateSegment = getFirstPathSegment(currentRouteTemplate)
        val currentRouteTitle = getTitleFromScreens(
            currentRouteTemplateSegment,
            currentRouteId,
            screens
        )

        analyticsHelper.logNavigationInteracted(
            navigationType = navigationType,
            navItemDestinationTitle = navItemText,
            navItemIndex = navItemIndex,
            navImageUrl = icon?.url,
            navImageType = icon?.type?.name,
            navItemText = navItemText,
            navItemDestinationType = navItemDestination,
            navItemDestinationId = getRouteId(destination),
            destinationSourceTitle = currentRouteTitle,
            destinationSourceType = currentRouteTemplateSegment,
            destinationSourceId = currentRouteId,
            navItemCount = screens.size,
            navItemTitleList = screenLabels.filterNotNull()
        )
    }

    // Cuts at the first "/" and then at the first "?". "collections/42?sort=a" gives
    // "collections", "search?q=shoes" gives "search", and a null route gives null.
    private fun getFirstPathSegment(route: String?): String? {
        return route?.split("/")?.firstOrNull()?.split("?")?.firstOrNull()
    }

    // Hybrid and phoenix page routes carry their id as the last path segment, so
    // "phoenix-pages/home" yields "home". Every other route is passed to NavRoutes to read its
    // "id" query parameter.
    private fun getRouteId(route: String?): String? {
        return if (route?.startsWith("hybrid-pages") == true) {
            return route.split("/").lastOrNull()
        } else if (route?.startsWith("phoenix-pages") == true) {
            route.split("/").lastOrNull()
        } else {
            NavRoutes.getDestinationQueryParam(route, "id")
        }
    }

    // Screens list hybrid and phoenix pages with their id appended, so the bare template segment
    // would never match. It is rebuilt as "hybrid-pages/<id>" or "phoenix-pages/<id>" before the
    // lookup, and any other segment is compared as is.
    private fun getTitleFromScreens(
        trimmedRouteTemplate: String?,
        routeId: String?,
        screens: List<Screen>
    ): String {
        val normalizedRouteTemplate = when (trimmedRouteTemplate) {
            "hybrid-pages" -> "hybrid-pages/$routeId"
            "phoenix-pages" -> "phoenix-pages/$routeId"
            else -> trimmedRouteTemplate
        }
        return screens.firstOrNull { it.destination == normalizedRouteTemplate }?.label ?: ""
    }

    // The cart is initialized inside the coroutine before startApplication, so start-up navigation
    // only happens once the cart has been set up again for the new country. Because this is
    // launched, init returns before that work completes.
    private fun reloadApplicationOnCurrencyChange(
        nextScreenData: HashMap<String, Any>,
        intent: Intent
    ) {
        viewModelScope.launch {
            cartRepository.initCart()
            startApplication(nextScreenData, intent)
        }
    }

    // Theme colours are set up first. A deep link resolved by the AppsFlyer helper wins, then one
    // from the Cordial handler, and only then the intent-derived data. A resolved deep link
    // replaces nextScreenData entirely rather than merging with it, and consuming it keeps a later
    // start from handling it again.
    private fun startApplication(nextScreenData: HashMap<String, Any>, intent: Intent) {
        setupThemeColorsV1()
        setupThemeV2Colors()

        // Check for deep links (AppsFlyer first, then Cordial fallback)
        val screenData = if (appsFlyerDeepLinkHelper.hasResolvedDeepLink()) {
            val deepLink = appsFlyerDeepLinkHelper.consumeResolvedDeepLink()
            deepLinkHelper.buildIntentDataFromResolvedDeepLink(deepLink)
        } else if (cordialDeepLinkHandler.hasResolvedDeepLink()) {
            val deepLink = cordialDeepLinkHandler.consumeResolvedDeepLink()
            deepLinkHelper.buildIntentDataFromResolvedDeepLink(deepLink)
        } else {
            nextScreenData
        }

        when {
            // The onboarding event gets its own copy of the map, and postValue is used, so it can
            // be sent from a background coroutine.
            shouldShowOnboarding() -> startOnboardingSingleEvent.postValue(HashMap(screenData))
            else -> {
                // Clearing the last clicked entry first means a later click on the same fragment
                // entry is not swallowed by the duplicate check in onMenuEntryClicked.
                clearClickedMenuEntry()
                setMainScreenIntent(screenData, intent)
            }
        }
        // shouldShowOnboarding has already read this same first-launch flag, so the onboarding
        // decision is made before firstLaunchUseCase runs.
        if (preferencesHelper.isFirstLaunch()) {
            firstLaunchUseCase.invoke()
        }

        logPushNotificationReceived(intent)
    }

    // validateDeepLink returns null when the intent holds no usable deep link. A notification
    // payload helper is created only when the intent has extras. The launch source is recorded
    // from the deep-link result before the screen data is built.
    private fun processIntent(intent: Intent): HashMap<String, Any> {
        val resolvedDeepLink: ResolvedDeepLink? = deepLinkHelper.validateDeepLink(intent)
        val notificationPayloadHelper =
            intent.extras?.let { bundle -> NotificationPayloadHelper(bundle) }
        val isDeepLink = resolvedDeepLink != null
        processAppLaunchSource(intent, isDeepLink)
        return buildNextScreenData(resolvedDeepLink, notificationPayloadHelper)
    }

    private fun processAppLaunchSource(intent: Intent, isDeepLink: Boolean) {
        preferencesHelper.setAppLauncherSourceType(appLauncherSourceHelper.getSource(intent, isDeepLink))
    }

    // Deep-link parameters are added first. Then at most one notification key is written, in the
    // order product id, variant id, collection id, showCart. A notification key overwrites a
    // deep-link key of the same name.
    private fun buildNextScreenData(
        resolvedDeepLink: ResolvedDeepLink?,
        notificationPayloadHelper: NotificationPayloadHelper?
    ): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()

        //Adding all parameters from the deepLinkHelper.
        map.putAll(deepLinkHelper.buildIntentDataFromResolvedDeepLink(resolvedDeepLink))

        //Getting data from the PayloadHelper.
        val productId = notificationPayloadHelper?.getProductId()
        val variantId = notificationPayloadHelper?.getVariantId()
        val collectionId = notificationPayloadHelper?.getCollectionRawId()
        if (productId != null) {
            map["product_id"] = productId
        } else if (variantId != null) {
            map["variant_id"] = variantId
        } else if (collectionId != null) {
            map["collection_id"] = collectionId
        } else {
            notificationPayloadHelper?.let {
                // showCart is added only when the payload says true, so its stored value is always
                // the string "true".
                if (it.getShowCart()) {
                    map["showCart"] = it.getShowCart().toString()
                }
            }
        }
        return map
    }

    // Retries by calling initializeStartUpRepo again, and its own failure comes back here, giving
    // one first attempt plus three retries. Four failures in a row count retries down 3, 2, 1, 0,
    // and the fourth failure posts the error to noInternetSingleEvent.
    internal suspend fun handleErrors(ex: Throwable, intent: Intent) {
        if (retries > 0) {
            retries--
            initializeStartUpRepo(intent, belvirexUpdateInfo = null)
        } else {
            noInternetSingleEvent.postValue(ex)
        }
    }

    // Reads notification identifiers from the intent and hands them to the start-up repository. On
    // success, the returned device info is passed to a separately defined coroutine block launched
    // in viewModelScope, so this method returns without waiting for it. Only Exception subclasses
    // are caught and routed to handleErrors.
    private suspend fun initializeStartUpRepo(
        intent: Intent,
        belvirexUpdateInfo: BelvirexUpdateInfo? = null
    ) {
        val notificationId =
            if (intent.hasExtra("notification_id")) intent.getStringExtra(
                "notification_id"
            ) else null
        // Whether the external id is read depends on the intent having the ITBL identifier key,
        // but the value itself is read from "external_notification_id".
        val externalNotificationId = if (intent.hasExtra(
                PushNotificationIdentifierType.ITBL.identifier
            )
        ) intent.getStringExtra("external_notification_id") else null
        val segmentId = intent.getStringExtra("segment_id")
        try {
            val deviceInfo = appStartUpRepository.initialize(
                parseNotificationId = notificationId,
                externalNotificationId = externalNotificationId,
                notificationSegmentId = segmentId,
                intent = intent,
                belvirexUpdateInfo = belvirexUpdateInfo
            )
            viewModelScope.launch(block = MainViewModelInitializeStartUpRepoClosure2(this, deviceInfo))
        } catch (e: Exception) {
            handleErrors(e, intent)
        }
    }

    // All three conditions must hold: the configured store name equals one fixed literal, this is
    // the first launch, and onboarding is enabled in theme options. A missing app or settings
    // configuration gives false.
    private fun shouldShowOnboarding(): Boolean {
        val appName = belvirexConfiguration.app?.shopifyStore
        val isOnboardingStore = appName == "samplestore"
        return isOnboardingStore && preferencesHelper.isFirstLaunch() &&
                belvirexConfiguration.settings?.themeOptions?.isOnboardingEnabled == true
    }

    // Copies only String and Parcelable values into the intent's extras; values of any other type
    // are skipped. The incoming intent is changed in place, and that same object is emitted.
    private fun setMainScreenIntent(data: Map<String, Any>, intent: Intent) {
        for (key in data.keys) {
            when (val value = data[key]) {
                is String -> {
                    intent.putExtra(key, value)
                }
                is Parcelable -> {
                    intent.putExtra(key, value)
                }
                else -> {
                    // Do nothing
                }
            }
        }
        setMainScreenIntentSingleEvent.value = intent
    }

    // Hides the toolbar logout action before running the logout use case.
    fun logout() {
        showTopEndLogout(showLogout = false)
        logoutUseCase.invoke()
    }

    // Goes back through the normal click path to the dashboard entry, closing the menu and
    // re-applying the duplicate check. It does nothing if the side menu has no dashboard entry.
    fun onCloseFragment() {
        mainUIState.value.sideMenuItems.find {
            it is MenuItemHolder.Text && it.menuEntry.menuDestination == MenuDestination.DASHBOARD
        }?.let {
            onMenuItemClicked(it)
        }
    }

    // Text entries navigate. The app-switcher and country spinners are handled by their selected
    // position.
    fun onMenuItemClicked(menuItemHolder: MenuItemHolder) {
        when (menuItemHolder) {
            is MenuItemHolder.Text -> onMenuEntryClicked(menuItemHolder.menuEntry)
            is MenuItemHolder.AppSwitcherSpinner -> onAppSwitchSpinnerEntryClicked(menuItemHolder)
            is MenuItemHolder.CountrySpinner -> onMenuCountrySpinnerOptionClicked(menuItemHolder)
        }
    }

    // The change is logged before the new country is stored, so logCountryChanged reads the
    // previous country as the "changed from" value. Moving the update above the log would record
    // the new country as both values. The checkout is then cleared and a reload is requested.
    fun onCountrySelectedConfirmed(belvirexCountry: BelvirexCountry) {
        closeMenuLiveEvent.call()
        logCountryChanged(true, belvirexCountry.countryCode)
        multiCurrencyRepository.updateSelectedCountry(belvirexCountry)
        multiCurrencyRepository.resetApplication()
        checkoutRepository.clear()
        reloadAppCurrencyChangedLiveEvent.call()
    }

    // A cancelled change is logged with an empty "changed from" value and leaves the stored
    // country as it was.
    fun onCountrySelectedCanceled(belvirexCountry: BelvirexCountry) {
        logCountryChanged(false, belvirexCountry.countryCode)
    }

    fun clearClickedMenuEntry() {
        clickedMenuEntryLiveData.value = null
    }

    // Unlike onMenuEntryClicked, this neither closes the menu nor skips a repeat of the current
    // entry. It does nothing when the destination is not in the side menu. The cast is safe
    // because the find only matches Text holders.
    fun showDestination(menuDestination: MenuDestination) {
        mainUIState.value.sideMenuItems.find {
            it is MenuItemHolder.Text && it.menuEntry.menuDestination == menuDestination
        }?.let {
            verifyLoggedInMenuEntry((it as MenuItemHolder.Text).menuEntry)
        }
    }

    // The 10th tap opens the dialog and resets the count, so taps 20, 30 and so on open it again.
    fun onLogoClicked() {
        logoClickedCount++
        if (logoClickedCount == OPEN_DEBUG_DIALOG_COUNT) {
            logoClickedCount = 0
            _mainUIState.update { it.copy(openDebugDialog = true) }
        }
    }

    fun onDebugDialogDismiss() {
        _mainUIState.update { it.copy(openDebugDialog = false) }
    }

    // Preferences store the enum form, where true maps to ENABLED_WITH_CONSENT and false to
    // DISABLED, while analytics receives the plain Boolean.
    fun setAdTrackingOptIn(optIn: Boolean) {
        val adTrackingOptIn = if (optIn) {
            AdTrackingOptIn.ENABLED_WITH_CONSENT
        } else {
            AdTrackingOptIn.DISABLED
        }
        preferencesHelper.setAdTrackingOptIn(adTrackingOptIn)
        analyticsHelper.setAdTrackingOptIn(optIn)
    }

    // The menu is always closed. A click equal to the current entry is ignored only for FRAGMENT
    // view types; other view types are emitted again.
    fun onMenuEntryClicked(menuEntry: MenuEntry) {
        closeMenuLiveEvent.call()
        clickedMenuEntryLiveData.value?.first?.let {
            if (menuEntry == it && menuEntry.getViewType() == ViewType.FRAGMENT) {
                return
            }
        }
        verifyLoggedInMenuEntry(menuEntry)
    }

    // Destinations with no nav route count as unrestricted.
    private fun destinationRequiresAuthenticatedUser(menuDestination: MenuDestination): Boolean {
        val destination = MenuDestination.asNavRoute(menuDestination) ?: return false

        return RestrictedDestinationCoordinator.destinationRequiresAuthenticatedUser(destination)
    }

    // Whether an entry is restricted depends only on its destination; this method reads no login
    // state. A restricted entry is replaced by its account entry, tagged orders_page or
    // favorites_page for orders and wish list, and null for any other restricted destination.
    private fun verifyLoggedInMenuEntry(clickedEntry: MenuEntry) {
        val entryIsRestricted: Boolean =
            destinationRequiresAuthenticatedUser(clickedEntry.menuDestination)
        clickedMenuEntryLiveData.value = if (entryIsRestricted) {
            val source: AccountCreateSource? = when (clickedEntry.menuDestination) {
                MenuDestination.ORDERS -> AccountCreateSource.orders_page
                MenuDestination.WISH_LIST -> AccountCreateSource.favorites_page
                else -> null
            }

            Pair(clickedEntry.getMyAccountEntry(), source)
        } else {
            Pair(clickedEntry, null)
        }
    }

    // An out-of-range position, including -1, or the already current application does nothing.
    // Otherwise the use case switches the application and a restart is requested.
    private fun onAppSwitchSpinnerEntryClicked(appSwitcherSpinner: MenuItemHolder.AppSwitcherSpinner) {
        applications.getOrNull(appSwitcherSpinner.selectedPosition)?.let { newApp ->
            if (newApp != appSwitchRepository.getCurrentApplication()) {
                switchAppUseCase.invoke(newApp.id)
                restartAppLiveEvent.call()
            }
        }
    }

    // A spinner choice goes through selectCountry, so it still needs confirmation before it is
    // applied.
    private fun onMenuCountrySpinnerOptionClicked(countrySpinner: MenuItemHolder.CountrySpinner) {
        val selectedCountry = countrySpinner.options.getOrNull(countrySpinner.selectedPosition)
        if (selectedCountry != null) {
            selectCountry(selectedCountry.countryCode)
        }
    }

    fun onAppBarCountrySpinnerOptionClicked(country: BelvirexCountry) {
        selectCountry(countryCode = country.countryCode)
    }

    // A country code that the shop configuration does not know is ignored without any event.
    fun selectCountry(countryCode: String) {
        val selectedCountry = belvirexConfiguration.shop?.getCountry(countryCode)
        if (selectedCountry != null) {
            selectedCountryConfirmationLiveEvent.setValue(selectedCountry)
        }
    }

    private fun logCountryChanged(didUserConfirmChange: Boolean, changedToCountryCode: String) {
        analyticsHelper.logCountryChanged(
            navTypeSource = getCountryNavTypeSource(),
            isCountryChanged = didUserConfirmChange,
            countrySetType = getCountrySetType(changedToCountryCode),
            countryChangedTo = changedToCountryCode,
            countryChangedFrom = if (didUserConfirmChange) {
                multiCurrencyRepository.getCurrentSelectedCountry()
            } else {
                ""
            }
        )
    }

    // The country counts as a DEFAULT set when the multi-currency repository reports it as the
    // default, and as MANUAL otherwise.
    private fun getCountrySetType(changedToCountryCode: String): String {
        // Check if the country being set is the default country
        return if (multiCurrencyRepository.isCountryDefault(changedToCountryCode)) {
            AnalyticsParametersKeyConstants.CountryChanged.CountrySetType.DEFAULT.type
        } else {
            AnalyticsParametersKeyConstants.CountryChanged.CountrySetType.MANUAL.type
        }
    }

    // Read once. A null value leaves the current colours in the state unchanged.
    private fun setupThemeColorsV1() {
        themesRepository.themeColorsV1?.let { colorsV1 ->
            _mainUIState.update { it.copy(themeColorsV1 = colorsV1) }
        }
    }

    // Starts a collector that lives as long as viewModelScope. Each call to startApplication
    // starts another one.
    private fun setupThemeV2Colors() {
        viewModelScope.launch {
            themesRepository.themeV2StateFlow.collect(MainViewModelSetupThemeV2ColorsClosure1x1(this@MainViewModel))
        }
    }

    // Order is the drawer screens, then the country spinner, then the app switcher, and a null
    // spinner is left out. Building the app switcher also refreshes the applications list that
    // spinner clicks index into.
    private fun setupSideNavDrawerItems(homeUIState: HomeUIState?): ImmutableList<MenuItemHolder> {
        //Setup Side nav drawer Items.
        val items: MutableList<MenuItemHolder> = mutableListOf()
        val sideDrawerItems = getSideNavDrawerItems(homeUIState)
        items.addAll(sideDrawerItems)

        val countrySpinner = setupMenuCountrySpinner()
        items += listOfNotNull(countrySpinner)

        val appSwitcherItem = setupAppSwitcher()
        items += listOfNotNull(appSwitcherItem)

        return items.toImmutableList()
    }

    // Items come only from a side-drawer layout. When navigateBySideDrawer is true, the navigation
    // state is cast to SideNavDrawerUIState, so any other type there throws ClassCastException. In
    // any other case the list is empty.
    private fun getSideNavDrawerItems(homeUIState: HomeUIState?): List<MenuItemHolder> {
        return if (homeUIState?.navigateBySideDrawer == true) {
            val navigationState = homeUIState.navigationState
            val showMenuIcons =
                (navigationState as NavigationState.SideNavDrawerUIState).showMenuIcons
            navigationState.screens.map { screenItem ->
                MenuItemHolder.Text(
                    MenuEntry(screenItem),
                    showMenuIcons
                )
            }
        } else {
            emptyList()
        }
    }

    // Untitled applications are dropped, and an empty result hides the switcher. selectedPosition
    // is -1 when the current application is null or not in the list.
    private fun setupAppSwitcher(): MenuItemHolder.AppSwitcherSpinner? {
        applications =
            appSwitchRepository.getApplications().filter { it.title != null }

        if (applications.isEmpty()) {
            return null
        }

        val iconIdList = applications.map { getIconForApp(it) }
        val selectedPosition =
            applications.indexOfFirst { it.id == appSwitchRepository.getCurrentApplication()?.id }
        val options = applications.mapIndexedNotNull { index, application ->
            application.title?.let {
                AppSwitcherSpinnerOption(
                    title = it,
                    icon = iconIdList[index]
                )
            }
        }

        return MenuItemHolder.AppSwitcherSpinner(
            selectedPosition = selectedPosition,
            options = options
        )
    }

    // An icon string is first resolved as a drawable name and otherwise used as an ISO code for a
    // flag. Without an icon, the title "EU" gets the EU flag, and any other title is looked up as
    // an ISO code. The result can be null.
    @DrawableRes
    private fun getIconForApp(application: Application): Int? {
        return if (application.icon != null) {
            //Parsing icons
            imageStringToRes(application.icon)
                ?: getFlagIcon(application.icon)
        } else if (application.title == COUNTRY_CODE_EU) {
            //EU case
            R.drawable.ic_eu_flag
        } else {
            //Default case
            getFlagIcon(application.title)
        }
    }

    // Looks the country up by ISO code in the CountryPicker library and returns its flag drawable,
    // or null if no country matches.
    private fun getFlagIcon(countryName: String?): Int? {
        return countryName?.let { countryPicker.getCountryByISO(countryName)?.flag }
    }

    // Returns null when multi-currency is disabled, so the side menu then shows no country
    // spinner.
    fun setupMenuCountrySpinner(): MenuItemHolder? {
        val countriesData = getCountries() ?: return null
        val (selectedCountryIndex, countryList) = countriesData

        return MenuItemHolder.CountrySpinner(
            selectedPosition = selectedCountryIndex,
            options = countryList
        )
    }

    // The app-bar spinner appears only for bottom-tab navigation whose title-bar start item is a
    // country picker, and only when multi-currency is enabled.
    fun setupAppBarCountrySpinner(homeUIState: HomeUIState): CountrySpinnerState? {
        val countriesData = getCountries() ?: return null
        val isStartPickerSelected =
            homeUIState.titleBarUIState?.start is NavItemConfig.NavItemCountryPicker
        if (homeUIState.navigateByBottomTab == true && isStartPickerSelected) {
            return CountrySpinnerState(
                options = countriesData.second.toImmutableList(),
                selectedPosition = countriesData.first
            )
        } else {
            return null
        }
    }

    // The index is the current country's position among the available ones, or -1 if it is absent.
    // For example, available US, CA, GB with current "CA" gives (1, that list).
    fun getCountries(): Pair<Int, List<BelvirexCountry>>? {
        //If multicurrency is not available, return null
        if (!multiCurrencyRepository.isEnabled()) {
            return null
        }

        val selectedCountryCode = multiCurrencyRepository.getCurrentSelectedCountry()
        val countries = multiCurrencyRepository.getAvailableCountries()
        val selectedCountryIndex =
            countries.map { country -> country.countryCode }.indexOf(selectedCountryCode)

        return Pair(selectedCountryIndex, countries)
    }

    // Bottom-tab navigation counts as a title-bar change. Anything else, including a null home
    // state, counts as side navigation.
    private fun getCountryNavTypeSource(): NavTypeSource {
        return if (mainUIState.value.homeUIState?.navigateByBottomTab == true) {
            NavTypeSource.title_bar
        } else {
            NavTypeSource.side_nav
        }
    }

    // Shows at most one pop-up per call. The permission, decline and background-location callbacks
    // call this again, so each answer moves the chain on to the next pop-up. Any result not
    // matched below shows nothing.
    fun checkForLaunchPopUp() {
        viewModelScope.launch {
            when (val popUp = getLaunchPopUpUseCase.invoke()) {
                is LaunchPopUp.PushNotificationPermission -> showPushEngagementDialogLiveData.postValue(
                    popUp.titleText
                )

                is LaunchPopUp.LocationPermissions -> showLocationPermissionsDialogLiveData.postValue(
                    popUp.titleText
                )

                is LaunchPopUp.AdTrackingOptIn -> showAdTrackingOptInLiveData.postValue(popUp.storeName)
                is LaunchPopUp.ContactSharing -> referralNavigationLiveData.call()
                // SmsOptIn is matched by equality as an object, not with an is check.
                LaunchPopUp.SmsOptIn -> smsOptInNavigationLiveData.call()
                is LaunchPopUp.Abandoned -> showAbandonedLiveEvent.postValue(popUp.dialogData)
                else -> {
                    // Do nothing
                }
            }
        }
    }

    // On a grant, Iterable push is enabled when that helper exists, and the Firebase token is
    // passed to Klaviyo once it arrives. On a refusal, push is disabled and the decline time is
    // recorded. A permanent denial also posts its own event, and the pop-up chain then continues
    // in either case.
    fun onPushPermissionGranted(isGranted: Boolean, isPermanentlyDenied: Boolean) {
        if (isGranted) {
            iterablePushNotificationHelper?.enablePush()
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                this.klaviyoIntegrationHelper.getInstance()?.setPushToken(token)
            }
        } else {
            iterablePushNotificationHelper?.disablePush()
        }

        if (!isGranted) {
            setLastPushDecline()
        }
        if (isPermanentlyDenied) {
            showPushNotificationsPermanentlyDeniedLiveEvent.call()
        }
        checkForLaunchPopUp()
    }

    // When a background-location request is possible, it takes the place of the next pop-up, and
    // the chain resumes from onBackgroundLocationPermissionsFinished.
    fun onLocationPermissionGranted(isGranted: Boolean, canRequestBackgroundLocationPermission: Boolean) {
        if (!isGranted) {
            setLastLocationDecline()
        }

        if (canRequestBackgroundLocationPermission) {
            askForSystemBackgroundLocationPermissions()
        } else {
            checkForLaunchPopUp()
        }
    }

    fun onBackgroundLocationPermissionsFinished() {
        checkForLaunchPopUp()
    }

    // Both checkout-created events are logged before the destination is resolved. The V2 event is
    // sent only when a checkout already exists.
    fun abandonedCheckoutClicked(paymentType: PaymentType) {
        viewModelScope.launch {
            analyticsHelper.logCheckoutCreated(
                cartRepository = cartRepository,
                checkoutRepository = checkoutRepository
            )

            checkoutRepository.checkout?.let {
                analyticsHelper.logCheckoutCreatedV2(
                    checkout = it,
                    checkoutType = CheckoutType.getFromPaymentType(paymentType),
                    checkoutSourceType = CheckoutSourceType.abandoned_popup,
                    checkoutSourceId = null,
                    checkoutSourceTitle = null
                )
            }

            val checkoutUrlUseCaseResult = getCheckoutDestinationUseCase.invoke(paymentType)
            showCheckoutLiveEvent.postValue(checkoutUrlUseCaseResult)
        }
    }

    fun abandonedCartClicked() {
        showCartLiveEvent.call()
    }

    // With no notification permission configured, nothing is posted, and the pop-up chain does not
    // continue from here.
    fun onDialogAskForSystemPushNotificationPermission() {
        notificationPermission?.let { askForNotificationsPermissionLiveEvent.setValue(it) }
    }

    // Declining in the app's own dialog records the time and moves the chain on without asking the
    // system.
    fun onDialogDeclinePushNotification() {
        setLastPushDecline()
        checkForLaunchPopUp()
    }

    fun onDialogAskForSystemLocationPermissions() {
        locationPermissions?.let { askForLocationPermissionsLiveEvent.setValue(it) }
    }

    fun onDialogDeclineLocation() {
        setLastLocationDecline()
        checkForLaunchPopUp()
    }

    // Sends nothing when no background permission was given; in that case
    // onBackgroundLocationPermissionsFinished, and so the next pop-up, depends on the observer.
    private fun askForSystemBackgroundLocationPermissions() {
        backgroundLocationPermission?.let { askForBackgroundLocationPermissionLiveEvent.setValue(it) }
    }

    // Stores the decline moment as epoch milliseconds from the current clock.
    private fun setLastPushDecline() {
        viewModelScope.launch {
            preferencesHelper.setLastPushDeclinedMillis(Date().time)
        }
    }

    private fun setLastLocationDecline() {
        viewModelScope.launch {
            preferencesHelper.setLastLocationDeclinedMillis(Date().time)
        }
    }

    // Logs only when both title and body extras exist; the attachment URL is optional and may be
    // null.
    private fun logPushNotificationReceived(intent: Intent) {
        val pushNotificationTitle = intent.getStringExtra("title")
        val pushNotificationText = intent.getStringExtra("body")
        if (pushNotificationTitle != null && pushNotificationText != null) {
            val pushMediaUrl = intent.getStringExtra("attachment")
            analyticsHelper.logPushNotificationReceived(
                pushNotificationTitle, pushNotificationText, pushMediaUrl, null
            )
        }
    }

    // A missing device id or push token is formatted as an empty string.
    private fun getDebugDialogText(deviceInfo: DeviceInfo): String {
        return resourceRepository.getString(
            R.string.main_debug_dialog_text,
            deviceInfo.deviceId ?: "",
            deviceInfo.pushToken ?: "",
            buildConfigUtil.getInternalVersionName()
        )
    }

    // Rebuilds the debug text, side menu and app-bar spinner together with the new home state.
    // MutableStateFlow.update may run its lambda more than once when writes race, and
    // setupAppSwitcher's write to applications then repeats with it.
    internal fun updateStateForHomeUIState(homeUIState: HomeUIState, deviceInfo: DeviceInfo) {
        _mainUIState.update { currentState ->
            currentState.copy(
                homeUIState = homeUIState,
                debugDialogText = getDebugDialogText(deviceInfo),
                sideMenuItems = setupSideNavDrawerItems(homeUIState),
                toolbarCountrySpinner = setupAppBarCountrySpinner(homeUIState),
            )
        }
    }

    // Builds the new toolbar state from the current value and replaces only the title.
    fun setTitle(title: String) {
        updateMainToolBarState(
            mainUIState.value.mainToolBarState.copy(
                topStartTitle = title,
            )
        )
    }

    fun showTopEndLogout(showLogout: Boolean) {
        updateMainToolBarState(
            mainUIState.value.mainToolBarState.copy(
                topEndLogoutVisible = showLogout,
            )
        )
    }

    // The logout action shows on account routes when the user is logged in, and always on the
    // contact-sharing route. The route, the logout visibility and the title are set together in
    // one toolbar update.
    fun setCurrentRoute(screen: Screen) {
        val isAccountScreen = userRepository.isUserLoggedIn() && screen.destination.startsWith("account")
        val isDynamicScreen = screen.destination == "contact-sharing"
        updateMainToolBarState(
            mainUIState.value.mainToolBarState.copy(
                currentRoute = screen.destination,
                topEndLogoutVisible = isAccountScreen || isDynamicScreen,
                topStartTitle = getScreenTitle(screen),
            )
        )
    }

    // Account routes are titled by login state. Other screens use their title resource, falling
    // back to the label, and the result may be null.
    private fun getScreenTitle(screen: Screen): String? =
        if (screen.destination.startsWith("account")) {
            val titleRes = if (userRepository.isUserLoggedIn()) R.string.account_title else R.string.common_sign_in
            resourceRepository.getString(titleRes)
        } else {
            screen.title?.let { resourceRepository.getString(it) } ?: screen.label
        }

    // Replaces the whole toolbar state while keeping the other MainUIState fields.
    private fun updateMainToolBarState(mainToolBarState: MainToolBarState) {
        _mainUIState.update { currentState ->
            currentState.copy(
                mainToolBarState = mainToolBarState
            )
        }
    }

}
