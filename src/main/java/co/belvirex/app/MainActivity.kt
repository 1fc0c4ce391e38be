/*
 * Hosts the app's main screen. It wraps a navigation host in a toolbar and in a bottom bar or side
 * drawer drawn with Compose, all driven by state published by MainViewModel. It also routes menu
 * clicks, deep links, notifications and permission results to the right screen or activity.
 * Startup goes from onCreate to registerObservers, then to viewModel.init inside a coroutine. The
 * view model then emits showInAppUpdateLiveEvent, whose handler either starts a Play update flow
 * or calls setupViewAndCheckIntentData, which builds the nav graph and releases the splash screen.
 * Most observer methods are the activity's side of view-model events, while the permission
 * launchers, dialogs and update flows report results back into the view model.
 */
package co.belvirex.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment
import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants.NavigationInteractedEvent.TitleBar
import co.belvirex.app.databinding.ActivityHomeBinding
import co.belvirex.app.databinding.MenuDashboardDrawerBinding
import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.dashboard.pokos.MainToolBarState
import co.belvirex.app.models.dashboard.pokos.MainUIState
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseViewModelFactory
import co.belvirex.app.utils.adapters.CountrySpinnerOptionAdapter
import co.belvirex.app.utils.adapters.MainMenuAdapter
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.customviews.CartIconView
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.app.utils.dialogs.CurrencyConfirmationDialog
import co.belvirex.app.utils.dialogs.LocationPermissionsDialog
import co.belvirex.app.utils.dialogs.PushEngagementDialog
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.extensions.asBelvirexUpdateInfo
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.AppUpdateInfoHelper
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.helpers.FeatureFlagUserGroupHelper
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.listeners.CartListener
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.app.utils.listeners.StoreLocatorListener
import co.belvirex.app.utils.navigation.BackgroundWebViewNavigator
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.NavGraphInitializer
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.navigation.RestrictedDestinationCoordinator
import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.keyboardVisibilityChanges
import co.belvirex.commonandroid.extensions.view.setConstraintPercentage
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.pokos.CountrySpinnerState
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commondomain.themes.IconProcessor.processImage
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSystemSnackbar
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.FragmentNavData
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.utils.glide.DrawableCustomTarget
import co.belvirex.commonuicompose.components.BelvirexBottomNavigationBar
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.state.TitleBarUIState
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemCart
import co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemCountryPicker
import co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemIcon
import co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemSideMenu
import co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemText
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.NavigationType
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout
import com.yarolegovich.slidingrootnav.callback.DragStateListener
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

/**
 * Implements the listener interfaces so other components can call back into this activity.
 * MainMenuAdapter receives this instance as its click listener. The app update manager gets it as
 * an InstallStateUpdatedListener, but only once requestFlexibleUpdate registers it, and onDestroy
 * unregisters it.
 */
class MainActivity : BaseActivity(),
    MainMenuItemClickListener,
    StoreLocatorListener,
    AccountListener,
    CartListener,
    TitleListener,
    InstallStateUpdatedListener,
    NotificationsListener {

    /**
     * Inflated in onCreate before any view work; being lateinit, touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityHomeBinding
    /**
     * Inflated in onCreate together with binding, but it is attached as the drawer's menu view
     * only when setupSlidingRootNav builds the drawer.
     */
    internal lateinit var menuBinding: MenuDashboardDrawerBinding
    /**
     * Filled by setupUpdateInfo and stays null if the Play lookup fails; in that case
     * requestImmediateUpdate and requestFlexibleUpdate start no flow.
     */
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Created once by setupSlidingRootNav when the home state asks for a side drawer; under
     * bottom-tab navigation it stays null, so closeMenuObserver and the onResume accessibility
     * check do nothing with it.
     */
    private var slidingRootNav: SlidingRootNav? = null

    /**
     * Resolved on first use through the closure object passed to lazy, so the referral navigator
     * is built only when a referral navigation actually happens.
     */
    private val referralNavigator: ReferralNavigatorInterface by lazy(MainActivityReferralNavigatorClosure2)
    private val smsOptInNavigator: SmsOptInNavigatorInterface by lazy { BelvirexBaseApplication.instance.smsOptInFeature.smsOptInNavigator }
    /**
     * The wrapper and the three permission fields below are initialized eagerly, before the lazy
     * viewModel, because the view model factory captures all four when it first runs.
     */
    internal val permissionCheckerWrapper: PermissionCheckerWrapper = PermissionCheckerWrapper(this)
    /**
     * May be null; the notification launcher passes it straight to isPermanentlyDenied after the
     * system prompt returns.
     */
    internal val notificationPermission: Permission? = Permission.notificationsPermission
    internal val locationPermissions: Array<Permission> = Permission.locationPermissions
    /**
     * May be null; the location launcher then reports that background location cannot be
     * requested.
     */
    internal val backgroundLocationPermission: Permission? = Permission.backgroundLocationPermission

    private val buildConfig: BuildConfigUtil = BuildConfigUtil()
    /**
     * Nullable, so setUpIntentForIterableNotification checks it for null before calling it.
     */
    private val iterablePushNotificationHelper: IterablePushNotificationHelperInterface? =
        BelvirexBaseApplication.instance.integrationComponent.getIterablePushNotificationHelper()
    private val klaviyoIntegrationHelper = BelvirexBaseApplication.instance.integrationComponent.getKlaviyoIntegrationHelper()
    private val cordialIntegrationHelper = BelvirexBaseApplication.instance.integrationComponent.getCordialIntegrationHelper()
    /**
     * Lazily obtained through ViewModelProvider, so the same instance is returned across
     * configuration changes; the factory lambda runs only when the provider has no stored instance
     * yet.
     */
    internal val viewModel: MainViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { MainViewModel(notificationPermission, locationPermissions, backgroundLocationPermission, permissionCheckerWrapper) }
        )[MainViewModel::class.java]
    }
    /**
     * Given this activity as its click listener; NavigationDrawerContent attaches it to the
     * drawer's recycler view and feeds it the side menu items.
     */
    private val menuAdapter: MainMenuAdapter =
        MainMenuAdapter(this)
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.instance

    // For notifications permission
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.onPushPermissionGranted(
                isGranted = isGranted,
                isPermanentlyDenied = permissionCheckerWrapper.isPermanentlyDenied(
                    notificationPermission
                )
            )
        }

    // For location permissions
    private val locationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            viewModel.onLocationPermissionGranted(
                isGranted = permissions.any { it.value },
                canRequestBackgroundLocationPermission = backgroundLocationPermission?.let {
                    // Background location is requestable only when such a permission exists and
                    // has not been permanently denied; a null permission falls through to orFalse
                    // and becomes false.
                    !permissionCheckerWrapper.isPermanentlyDenied(it)
                }.orFalse()
            )
        }

    // For background location permission
    private val backgroundLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The grant result is ignored here; the view model is only told that the background
            // location step has finished.
            viewModel.onBackgroundLocationPermissionsFinished()
        }

    /**
     * Read by the splash screen's keep-on-screen condition on every check. It turns false in
     * setupViewAndCheckIntentData or when an immediate update is cancelled, and until then the
     * splash stays visible.
     */
    private var appIsStartingUp = true
    /**
     * Lazy, so the Play update manager is created on first use: in setupUpdateInfo, onResume's
     * download check or onDestroy.
     */
    private val appUpdateManager: AppUpdateManager? by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Lazy because navController looks up the nav host fragment, which exists only after
     * setContentView; the first access must come after that.
     */
    private val navigator by lazy { NavGraphInitializer(navController) }

    private val branchIntegrationHelper = BelvirexBaseApplication.instance.integrationComponent.getBranchIntegrationHelper()
    private val ometriaIntegrationHelper = BelvirexBaseApplication.instance.integrationComponent.getOmetriaIntegrationHelper()
    internal val featureFlagUserGroupHelper = FeatureFlagUserGroupHelper()
    private val featureFlagRepository = FeatureFlagRepository
    private val buildConfigUtil = BuildConfigUtil()

    companion object {
        // Toolbar icon size in density-independent pixels, converted to device pixels before
        // loading network icons.
        private const val TOOLBAR_ICON_DP = 96f
        // Stripped from deep link URIs in getCurrentRoute so the remainder matches navigation
        // screen destinations.
        private const val ANDROIDX_NAVIGATION_PREFIX = "android-app://androidx.navigation/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library expects, so the splash
        // theme is applied before the activity draws.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Keep the splash screen on screen while the app is starting up
        splashScreen.setKeepOnScreenCondition { appIsStartingUp }

        // The AppsFlyer setup and the Iterable intent swap run before anything else reads intent,
        // so the Klaviyo push handling and viewModel.init see the cached notification intent when
        // one exists.
        setupAppsFlyer()
        setUpIntentForIterableNotification()
        klaviyoIntegrationHelper.getInstance()?.handlePush(intent)

        // Observers are wired before the layout is inflated; this line is also where the lazy
        // viewModel is first created.
        registerObservers()

        binding = ActivityHomeBinding.inflate(layoutInflater)
        menuBinding = MenuDashboardDrawerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupTopToolbar()
        setupKeyboardVisibilityChanges()

        // The update info is awaited first so viewModel.init receives it. A Branch deep link
        // intent, when Branch returns one, replaces the launch intent as the view model's input.
        lifecycleScope.launch {
            setupUpdateInfo()
            // Initializes branch and returns the customIntent
            val branchIntent = branchIntegrationHelper.onCreate()
            val customIntent = branchIntent ?: intent
            viewModel.init(customIntent, appUpdateInfo?.asBelvirexUpdateInfo())
        }

        cordialIntegrationHelper.onCreate(this, intent.extras)

        // Enable WebView debugging through the feature flag or in debug builds
        val toggleDebugWebView = featureFlagRepository.isWebviewDebuggingEnabled()
        // Debugging is enabled when either the feature flag or a debug build says so.
        WebView.setWebContentsDebuggingEnabled(toggleDebugWebView || buildConfigUtil.isDebugBuild)
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Runs Branch setup on every start with the current intent; onNewIntent replaces
            // intent, so later starts use the newest one.
            branchIntegrationHelper.setupBranch(this@MainActivity, intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks for a finished flexible download and restores the drawer's
        // accessibility state, which depends on whether the menu was left open.
        verifyUpdateDownloaded()
        setSlidingRootIsImportantForAccessibility(slidingRootNav?.isMenuOpened == true)
    }

    override fun onDestroy() {
        // Removes the install listener that requestFlexibleUpdate may have registered, before the
        // activity goes away.
        appUpdateManager?.unregisterListener(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes are matched against the values this activity passes when it starts other
        // flows.
        when (requestCode) {
            // 1064 is the code passed to the login screen in setupLogout and to the referral
            // screen for logged-out users; the back stack resets to home only if the user is now
            // logged in.
            1064 -> {
                if (UserRepository.isUserLoggedIn()) {
                    clearBackstack()
                }
            }
            // 1071 is the code used by requestImmediateUpdate. On cancel the splash is released
            // and a message is shown, then the update info is fetched again and the view model
            // re-initialized. That re-initialization may emit a new update event.
            1071 -> {
                if (resultCode == RESULT_CANCELED) {
                    appIsStartingUp = false
                    showUpdateRequiredMessage()
                    lifecycleScope.launch {
                        setupUpdateInfo()
                        viewModel.init(intent, appUpdateInfo?.asBelvirexUpdateInfo())
                    }
                }
            }
            // The view model is notified and the back stack reset to home whatever the result code
            // is.
            1073 -> {
                viewModel.onGatedLoginCompleted()
                clearBackstack()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogHelper.logDebug(LogHelper.getTAG(this), "inside onNewIntent")
        // Replacing the stored intent means later getIntent calls, such as Branch setup in
        // onStart, read the new intent.
        this.intent = intent

        // A loading dialog covers the Branch re-init and view model init. Zero transition
        // animations are set once the work finishes.
        lifecycleScope.launch {
            showLoadingDialog()
            intent?.let {
                // The customIntent, if not null, includes the deep link target page
                val branchIntent = branchIntegrationHelper.branchReInit(this@MainActivity, it)

                AppsFlyerDeepLinkHelper.handleNotification(it, applicationContext)
                viewModel.init(branchIntent ?: it)

            }
            klaviyoIntegrationHelper.getInstance()?.handlePush(intent)
            dismissLoadingDialog()
            overridePendingTransition(0, 0)
        }
        // Cordial receives the new extras synchronously, before the coroutine above has run.
        cordialIntegrationHelper.onNewIntent(this, intent?.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow pops one navigation entry, and the item is still passed to super
        // afterwards.
        if (item.itemId == android.R.id.home) {
            navController.popBackStack()
        }

        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The default back handling runs first; afterwards the view model forgets the last clicked
        // menu entry.
        super.onBackPressed()
        viewModel.clearClickedMenuEntry()
    }

    // region SETUP

    private fun setUpIntentForIterableNotification() {
        // Only when the Iterable helper exists and is enabled: a cached notification intent
        // replaces the launch intent, and the cache is then marked consumed even when it was
        // empty.
        if (iterablePushNotificationHelper != null && iterablePushNotificationHelper.isIterableEnabled()) {
            intent = iterablePushNotificationHelper.provideCachedIntent() ?: intent
            iterablePushNotificationHelper.cachedIntentConsumed()
        }
    }

    private fun setupAppsFlyer() {
        // The AppsFlyer helper is set up only when the build enables AppsFlyer, using the build's
        // developer key.
        if(buildConfig.isAppsFlyerEnabled)
            AppsFlyerDeepLinkHelper.onApplicationCreate(this, buildConfig.getAppsFlyerDevKey())
    }

    /**
     * Only the onCreate path asks for the launch pop-up; the false call from
     * setMainScreenIntentExtrasObserver does nothing.
     */
    private fun checkIntentData(isOnCreate: Boolean) {
        if (isOnCreate) {
            viewModel.checkForLaunchPopUp()
        }
    }

    private fun setupView() {
        binding.logoutButton.setSafeOnClickListener { setupLogout() }
        // The graph must be initialized before the navigate call below, because navigating to a
        // route needs a graph that contains it.
        navigator.initializeNavGraph()
        setupHomeUI()
        // Navigate to home by default
        navController.navigate("home") {}

        // Runs on every destination change. Without arguments the toolbar is left as is, and a
        // missing hideToolbar key reads as false, which shows the toolbar.
        navController.addOnDestinationChangedListener { _, _, arguments ->
            // Controls whether to display the toolbar based on the hideToolbar argument
            arguments?.let {
                val hideToolbar = it.getBoolean("hideToolbar")
                showToolbar(!hideToolbar)
            }
        }
    }

    private fun setupLogout() {
        // Logout happens only after confirmation. With side-drawer navigation, or with no home
        // state at all (orTrue), the back stack resets and login opens with code 1064. With bottom
        // tabs, unless the account page is redirected, the saved wishlists state is cleared and
        // account is pushed over a cleared stack.
        DialogHelper.showLogoutConfirmationDialog(
            context = this,
            themeV2Colors = themeV2Colors,
        ) {
            viewModel.logout()
            val homeUIState = viewModel.mainUIState.value.homeUIState
            if (homeUIState?.navigateBySideDrawer.orTrue()) {
                clearBackstack()
                viewModel.clearClickedMenuEntry()
                UserAuthenticationNavigator.openLoginForResult(
                    this,
                    1064,
                    AccountCreateSource.account_page,
                    null,
                    null,
                    false
                )
            } else if(!OverridePageHelper.isRedirectEnabled("account")) {
                navController.clearBackStack("wishlists")
                navController.navigate("account") {
                    popUpTo(navController.graph.id) {}
                }
            }
        }
    }

    /**
     * Reached from showInAppUpdateObserver for non-required updates and from
     * requestFlexibleUpdate. appIsStartingUp is cleared last, so the splash stays until the graph
     * is built and the destination page has been dispatched.
     */
    private fun setupViewAndCheckIntentData(intent: Intent) {
        setupView()
        showDestinationPage(intent)
        checkIntentData(true)
        appIsStartingUp = false
    }

    private fun setupTopToolbar() {
        setSupportActionBar(binding.toolbar)
        // The up arrow is disabled at first; homeTitleBarContent changes the home button state per
        // route later.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun setupKeyboardVisibilityChanges() {
        lifecycleScope.launch {
            // Collection lasts as long as the activity's lifecycleScope and reports each keyboard
            // show or hide.
            binding.root.keyboardVisibilityChanges().collect { visible ->
                onKeyboardVisibilityChanged(visible)
            }
        }
    }

    internal fun onKeyboardVisibilityChanged(visible: Boolean) {
        val homeUIState = viewModel.mainUIState.value.homeUIState

        // Only bottom-tab layouts react: the Compose bar is hidden while the keyboard is up and
        // restored when it closes, with its alpha animated to match.
        if (homeUIState?.navigateByBottomTab == true) {
            if (visible) {
                binding.homeComposeView.visibility = View.GONE
                binding.homeComposeView.animate().alpha(0f)
            } else{
                binding.homeComposeView.visibility = View.VISIBLE
                binding.homeComposeView.animate().alpha(1f)
            }
        }
    }

    private fun setupHomeUI() {
        binding.homeComposeView.setContent {
            // Last route selected among the navigation screens
            var selectedRoute by remember { mutableStateOf<String?>(null) }

            // collectAsState recomposes this content on every new mainUIState emission.
            val mainUIState by viewModel.mainUIState.collectAsState()
            val homeState = mainUIState.homeUIState
            val themeColorsV1 = mainUIState.themeColorsV1
            val themeColorsV2 = mainUIState.themeColorsV2
            // Only one palette effect is composed, chosen by the flag; it restarts whenever that
            // palette value changes.
            if(FeatureFlagRepository.isThemesV2Enabled()) {
                LaunchedEffect(themeColorsV2) {
                    themeColorsV2.setThemeColors()
                }
            } else {
                LaunchedEffect(themeColorsV1) {
                    themeColorsV1.setThemeColors()
                }
            }

            val navigationState = homeState?.navigationState
            // Nothing is composed until both the home state and its navigation state exist.
            if (homeState != null && navigationState != null) {
                // currentBackStackEntryAsState makes every navigation trigger a recomposition, so
                // the route below is recomputed.
                val backStackEntry by navController.currentBackStackEntryAsState()
                val currentDestination = getCurrentRoute(backStackEntry)

                val screens = navigationState.screens
                val screen = screens.firstOrNull { it.destination == currentDestination }

                // Example: with screens home, search and account, navigating to "search" sets
                // selectedRoute to "search". A later push of a route outside the list gives screen
                // = null, and "search" stays selected.
                if (screen != null && selectedRoute != screen.destination) {
                    selectedRoute = screen.destination
                }
                // Before any match the first screen's destination is used; screens must be
                // non-empty here or first() throws.
                val currentRoute = selectedRoute ?: screens.first().destination

                // Only update the view model when the route changed
                if (currentRoute != mainUIState.mainToolBarState.currentRoute && screen != null) {
                    viewModel.setCurrentRoute(screen)
                }

                BelvirexTheme(
                    colors = BelvirexColorPaletteMapper.getBelvirexColorPalette(),
                    themesV1Components = homeState.themesV1Components,
                ) {
                    if (navigationState is NavigationState.SideNavDrawerUIState) {
                        NavigationDrawerContent(mainUIState, navigationState)
                    }
                    // A plain function called during composition; it reconfigures the toolbar's
                    // views each time this content recomposes.
                    homeTitleBarContent(
                        titleBarUIState = homeState.titleBarUIState,
                        isBottomNav = homeState.navigateByBottomTab,
                        mainToolBarState = mainUIState.mainToolBarState,
                        onLogoClicked = { clearBackstack() },
                    )
                    // rememberUpdatedState lets the effect read the latest mainUIState without
                    // restarting; the effect restarts only when toolbarCountrySpinner changes.
                    val currentMainUIState = rememberUpdatedState(mainUIState)
                    LaunchedEffect(mainUIState.toolbarCountrySpinner) {
                        MainActivitySetupHomeUIClosure1x3x2x2(themeColorsV2, this@MainActivity, currentMainUIState).invoke(this)
                    }
                    if (homeState.navigateByBottomTab) {
                        BottomNavigationContent(currentRoute, screens, selectedRoute)
                    }
                }
            }
        }
    }

    /**
     * Runs the closure inside coroutineScope, so the suspend call returns only after any
     * coroutines the closure launches in that scope finish.
     */
    private suspend fun ThemeV2Colors?.setThemeColors() =
        coroutineScope { MainActivitySetupHomeUIClosure1x1(this@setThemeColors, this@MainActivity).invoke(this) }

    private suspend fun ColorsV1.ThemeColorsV1?.setThemeColors() =
        coroutineScope { MainActivitySetupHomeUIClosure1x2(this@setThemeColors, this@MainActivity).invoke(this) }

    @Suppress("DEPRECATION")
    private fun getCurrentRoute(navBackStackEntry: NavBackStackEntry?): String? {
        val arguments = navBackStackEntry?.arguments
        arguments?.let { bundle ->
            // Routes opened through a deep link carry their destination in the deep link intent
            val deepLinkIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "android-support-nav:controller:deepLinkIntent",
                    Intent::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>("android-support-nav:controller:deepLinkIntent") as? Intent
            }
            deepLinkIntent?.data?.toString()?.removePrefix(ANDROIDX_NAVIGATION_PREFIX)?.let {
                return it
            }
        }

        // plain native flow to get the destination
        return arguments?.let { bundle ->
            val fragmentNavData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("fragment_nav_data", FragmentNavData::class.java)
            } else {
                bundle.getParcelable<Parcelable>("fragment_nav_data") as? FragmentNavData
            }
            fragmentNavData?.destination
        }
    }

    // endregion

    // region NAVIGATION

    private fun startCollectionWithRawId(collectionRawId: String) {
        // The collection opens in its own activity, with the left menu recorded as the view
        // source.
        ProductsListNavigator().openProductsListActivity(
            this,
            source = CollectionViewSource.left_menu,
            collectionRawId = collectionRawId
        )
    }

    private fun showDestinationPage(intent: Intent) {
        // Launch the target activity regardless of the destination page
        DeepLinkHelper().launchTargetActivity(this, intent)

        // Matched by pathName against the destination_page extra; a missing or unknown value leads
        // to no navigation.
        when (DestinationPage.entries.firstOrNull { it.pathName == intent.getStringExtra("destination_page") }) {
            DestinationPage.DASHBOARD -> showDashboardTab(intent.getStringExtra("tabIndex"))
            DestinationPage.WISHLIST -> viewModel.showDestination(MenuDestination.WISH_LIST)
            DestinationPage.ACCOUNT -> viewModel.showDestination(MenuDestination.MY_ACCOUNT)
            DestinationPage.ORDERS -> viewModel.showDestination(MenuDestination.ORDERS)
            else -> Unit
        }
    }

    /**
     * Example: tabIndex "2" sends 2; null or a non-numeric value such as "x" becomes 0 through
     * toIntOrNull and orZero.
     */
    private fun showDashboardTab(index: String?) {
        val extra = FragmentNavData("home")
        navigator.navigate(
            MenuDestination.DASHBOARD,
            bundleOf(
                "fragment_nav_data" to extra,
                "tabIndex" to (index?.toIntOrNull()).orZero()
            )
        )
    }

    private fun startCartFromSource(cartViewSource: CartViewSource) {
        CartNavigator.openCartFromSource(context = this, cartViewSource = cartViewSource)
    }

    private fun menuEntryClickAction(menuEntryAndSource: Pair<MenuEntry, AccountCreateSource?>) {
        val menuEntry: MenuEntry = menuEntryAndSource.first
        val screen = menuEntry.screen
        // The screen is recorded as the current route before dispatching, so the toolbar reflects
        // the choice even when another activity opens.
        viewModel.setCurrentRoute(screen)

        when (menuEntry.getViewType()) {
            ViewType.WEBVIEW -> showWebPage(screen)
            ViewType.FRAGMENT -> changeFragment(menuEntry, menuEntryAndSource.second)
            // Collections need an "id" query parameter in the destination; without one the click
            // does nothing.
            ViewType.COLLECTION -> {
                NavRoutes.getDestinationQueryParam(screen.destination, "id")
                    ?.let { startCollectionWithRawId(it) }
            }
            ViewType.REFERRAL -> showContactSharing(screen)
            ViewType.WISH_LIST -> showWishlist()
            ViewType.SMS_OPTIN -> smsOptInNavigationObserver()
            ViewType.CART -> startCartFromSource(CartViewSource.menu)
            ViewType.ACTIVITY_DESTINATION -> showScreenDestination(menuEntry)
            else -> Unit
        }
    }

    private fun showContactSharing(screen: Screen) {
        val isUserLoggedIn = UserRepository.isUserLoggedIn()
        referralNavigator.navigateToReferralActivity(
            activity = this,
            title = screen.label,
            url = screen.destination,
            resultCode = if (!isUserLoggedIn) {
                1064
            } else {
                null
            }
        )
    }

    private fun showWebPage(screen: Screen) {
        // Navigation to an unknown route throws, so the failure is logged instead of crashing; it
        // also runs in a coroutine on the activity's scope.
        lifecycleScope.launch {
            try {
                navController.navigate(screen.destination)
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@MainActivity), e.message, e)
            }
        }
    }

    private fun showWishlist() {
        WishlistNavigator.openWishlistActivity(
            context = this,
            wishlistHomeViewSource = WishlistHomeViewSource.navigation,
            wishlistViewSource = WishlistViewSource.navigation
        )
    }

    private fun showScreenDestination(menuEntry: MenuEntry) {
        // Menu destinations of this type are treated as internal app destinations and handed to
        // the generic navigator.
        val activityDestination =
            Destination(Destination.Type.INTERNAL, menuEntry.screen.destination)
        // Launch the respective activity to navigate to
        GenericNavigator.navigateToDestination(this, activityDestination)
    }


    private fun changeFragment(menuEntry: MenuEntry, accountCreatedSource: AccountCreateSource?) {
        // The source is added only when present, and LOCATIONS entries also get the all-stores
        // view mode before navigation.
        val extra = FragmentNavData(menuEntry.screen.destination)
        val bundle = bundleOf("fragment_nav_data" to extra)
        accountCreatedSource?.let {
            bundle.putSerializable("source", it)
        }
        if (menuEntry.menuDestination == MenuDestination.LOCATIONS) {
            bundle.putSerializable("stores_view_mode", StoreSelectionMode.ALL_STORES)
        }
        navigator.navigate(menuEntry.menuDestination, bundle)
    }

    internal fun startOnboarding(data: HashMap<String, Any>) {
        val onboardingActivityClass =
            AddressableActivities.ONBOARDING_ACTIVITY.getIntentFor(packageName)
        // Only String values are copied as extras; values of any other type are dropped.
        data.keys.forEach {
            (data[it] as? String)?.let { value ->
                onboardingActivityClass.putExtra(it, value)
            }
        }
        startActivity(onboardingActivityClass)
        // The main activity finishes, so onboarding replaces it rather than sitting on top of it.
        finish()
    }

    /**
     * Navigates home, popping the back stack up to the graph root.
     */
    private fun clearBackstack() {
        // Every entry down to the graph root is popped before home is added, leaving home as the
        // only screen above the root.
        navController.navigate("home") {
            popUpTo(navController.graph.id) {}
        }
    }

    internal val navController: NavController get() {
        // Looked up on every access; the cast throws if the host fragment is missing, so this is
        // valid only after setContentView.
        val host = supportFragmentManager.findFragmentById(R.id.mainNavHost) as DynamicNavHostFragment
        return host.navController
    }

    override fun onCloseCart() {
        // A closing cart is reported to the view model as a closed fragment.
        viewModel.onCloseFragment()
    }

    // endregion

    // region Observers

    private fun registerObservers() {
        // Each pair binds a view-model stream to a handler method on this activity; the
        // single-event variant is used for one-shot events such as restarts and navigations.
        viewModel.run {
            setupObserver(setMainScreenIntentSingleEvent to ::setMainScreenIntentExtrasObserver)

            setupObserver(noInternetSingleEvent to ::noInternetToastObserver)
            setupObserver(startOnboardingSingleEvent to ::startOnboarding)

            setupObserver(clickedMenuEntryLiveData to ::menuEntryClickedObserver)
            setupObserver(productsCountLiveData to ::productsCountObserver)
            setupObserver(
                selectedCountryConfirmationLiveEvent to
                ::selectedCountryConfirmationObserver
            )
            setupSingleEventObserver(restartAppLiveEvent to ::restartAppObserver)
            setupSingleEventObserver(
                reloadAppCurrencyChangedLiveEvent to
                ::reloadAppCurrencyChangedObserver
            )
            setupSingleEventObserver(closeMenuLiveEvent to ::closeMenuObserver)
            setupObserver(showPushEngagementDialogLiveData to ::showPushEngagementPromptObserver)
            setupSingleEventObserver(referralNavigationLiveData to ::referralNavigationObserver)
            setupSingleEventObserver(smsOptInNavigationLiveData to ::smsOptInNavigationObserver)
            setupObserver(
                askForNotificationsPermissionLiveEvent to
                ::askForNotificationsPermissionObserver
            )
            setupObserver(
                showLocationPermissionsDialogLiveData to
                ::showLocationPermissionsPromptObserver
            )
            setupObserver(askForLocationPermissionsLiveEvent to ::askForLocationPermissionsObserver)
            setupObserver(
                askForBackgroundLocationPermissionLiveEvent to
                ::askForBackgroundLocationPermissionObserver
            )
            setupObserver(showAbandonedLiveEvent to ::abandonedObserver)
            setupObserver(showCheckoutLiveEvent to ::checkoutObserver)
            setupSingleEventObserver(showCartLiveEvent to ::cartObserver)
            setupSingleEventObserver(
                showPushNotificationsPermanentlyDeniedLiveEvent to
                ::showNotificationsPermanentlyDeniedObserver
            )
            setupObserver(showInAppUpdateLiveEvent to ::showInAppUpdateObserver)
            setupObserver(authenticationUrlLiveData to ::authenticationUrlObserver)
            setupObserver(showAdTrackingOptInLiveData to ::showAdTrackingOptInObserver)
        }
    }

    internal fun setMainScreenIntentExtrasObserver(intent: Intent) {
        // Replace the current intent's extras with the new intent
        getIntent().replaceExtras(intent)

        showDestinationPage(intent)
        // Passes false, so no launch pop-up check is repeated for intents delivered after startup.
        checkIntentData(false)
    }

    internal fun noInternetToastObserver(ex: Throwable) {
        // The exception message is logged when present, otherwise a fallback text that embeds the
        // exception.
        LogHelper.logWarning("queryApplication", ex.message ?: "Error while calling queryApplication: $ex")
        Toast.makeText(this, R.string.common_error_no_internet, Toast.LENGTH_LONG).show()
    }

    internal fun menuEntryClickedObserver(menuEntryAndSource: Pair<MenuEntry, AccountCreateSource?>?) {
        menuEntryAndSource?.let { menuEntryClickAction(it) }
    }

    internal fun productsCountObserver(count: Int) {
        // Both cart views get the count, whichever is currently visible.
        binding.endCartIconView.updateProductsCount(count)
        binding.startCartIconView.updateProductsCount(count)
    }

    internal fun selectedCountryConfirmationObserver(belvirexCountry: BelvirexCountry) {
        // The dialog shows the country's currency code; confirming or cancelling both hand the
        // same country back to the view model.
        CurrencyConfirmationDialog(
            currency = belvirexCountry.currencyCode,
            positiveCallBack = { viewModel.onCountrySelectedConfirmed(belvirexCountry) },
            negativeCallBack = { viewModel.onCountrySelectedCanceled(belvirexCountry) },
        ).showDialog(this)
    }

    /**
     * @param textColor color value of the spinner text in integer
     * @param countrySpinnerState is the main source of truth for drawing the spinner
     */
    internal fun toolbarCountrySpinnerObserver(countrySpinnerState: CountrySpinnerState?, textColor: Int) {
        // A null state leaves the current adapter in place. A selection is resolved against the
        // options list captured with this state, for example index 1 maps to options[1].
        countrySpinnerState?.let {
            val options = it.options
            val adapter = CountrySpinnerOptionAdapter(
                context = binding.countrySpinner.context,
                items = options,
                nonDropdownTextColor = textColor,
                onItemSelected = { index -> viewModel.onAppBarCountrySpinnerOptionClicked(options[index]) },
            ).apply {
                selectedIndex = it.selectedPosition
            }
            binding.countrySpinner.adapter = adapter
        }
    }

    internal fun restartAppObserver() {
        // The remembered menu click is cleared before recreating, then the back stack is reset to
        // home.
        viewModel.clearClickedMenuEntry()
        recreate()
        clearBackstack()
    }

    internal fun reloadAppCurrencyChangedObserver() {
        // The app's launch intent is restarted with CLEAR_TOP and a flag extra that marks the
        // reload as caused by a currency change.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.putExtra("isAppReloadingCurrencyChanged", true)
        startActivity(intent)
    }

    internal fun closeMenuObserver() {
        // Closes with animation; with no drawer built, nothing happens.
        slidingRootNav?.closeMenu(true)
    }

    internal fun referralNavigationObserver() {
        referralNavigator.navigateToReferralActivity(activity = this)
    }

    internal fun smsOptInNavigationObserver() {
        smsOptInNavigator.navigateToSmsOptInActivity(this, 0)
    }

    internal fun showPushEngagementPromptObserver(titleText: String) {
        // The dialog is not cancelable, so it closes only through its buttons, which report
        // through the fragment result below.
        PushEngagementDialog.newInstance(titleText).apply {
            isCancelable = false
            show(supportFragmentManager, LogHelper.getTAG(this))
        }.also { dialog ->
            dialog.setFragmentResultListener("push_engagement_request") { _, result ->
                if (result.getBoolean("push_engagement_accepted").orFalse()) {
                    viewModel.onDialogAskForSystemPushNotificationPermission()
                } else {
                    viewModel.onDialogDeclinePushNotification()
                }
            }
        }
    }

    internal fun showLocationPermissionsPromptObserver(titleText: String) {
        // Same pattern as the push prompt: a non-cancelable dialog whose fragment result chooses
        // between asking for system location permissions and declining.
        LocationPermissionsDialog.newInstance(titleText).apply {
            isCancelable = false
            show(supportFragmentManager, LogHelper.getTAG(this))
        }.also { dialog ->
            dialog.setFragmentResultListener("location_engagement_request") { _, result ->
                if (result.getBoolean("location_engagement_accepted").orFalse()) {
                    viewModel.onDialogAskForSystemLocationPermissions()
                } else {
                    viewModel.onDialogDeclineLocation()
                }
            }
        }
    }

    internal fun askForNotificationsPermissionObserver(permission: Permission) {
        // The wrapper checks for permanent denial before handing the request to the launcher
        // registered at field initialization.
        permissionCheckerWrapper.askForPermissionWithPermanentDenialCheck(
            permission,
            notificationPermissionLauncher
        )
    }

    internal fun askForLocationPermissionsObserver(permissions: Array<Permission>) {
        // All location permissions are requested together; the launcher's callback treats any
        // single grant as success.
        permissionCheckerWrapper.askForPermissionsWithPermanentDenialCheck(
            permissions,
            locationPermissionsLauncher
        )
    }

    /**
     * Background location goes through its own launcher, whose callback only reports that the step
     * finished.
     */
    internal fun askForBackgroundLocationPermissionObserver(permission: Permission) {
        permissionCheckerWrapper.askForPermissionWithPermanentDenialCheck(
            permission,
            backgroundLocationPermissionLauncher
        )
    }

    /**
     * Both dialog actions go to the view model; checkout falls back to WEB_CHECKOUT when the data
     * carries no payment type.
     */
    internal fun abandonedObserver(data: AbandonedDialogData) {
        DialogHelper.abandonedDialog(
            activity = this,
            data = data,
            themeV2Colors = themeV2Colors,
            primaryButtonActionCart = { viewModel.abandonedCartClicked() },
            primaryButtonActionCheckout = {
                viewModel.abandonedCheckoutClicked(
                    paymentType = data.paymentType ?: PaymentType.WEB_CHECKOUT
                )
            }
        )
    }

    internal fun checkoutObserver(checkoutNavigation: CheckoutNavigation) {
        CheckoutNavigator.openCheckout(this, checkoutNavigation)
    }

    internal fun cartObserver() {
        startCartFromSource(CartViewSource.abandoned_popup)
    }

    internal fun showNotificationsPermanentlyDeniedObserver() {
        showErrorSnackbar(
            error = BelvirexError(
                messageRes = R.string.home_notification_permission_denied
            ),
            themeV2Colors = themeV2Colors,
        )
    }

    internal fun showInAppUpdateObserver(googleAppUpdate: GoogleAppUpdate) {
        // REQUIRED starts the blocking update without setting up the view, so the splash stays
        // until onActivityResult handles a cancel. RECOMMENDED sets up the view and then starts a
        // flexible update, and any other type just sets up the view.
        when (googleAppUpdate.type) {
            GoogleAppUpdateType.REQUIRED -> requestImmediateUpdate()
            GoogleAppUpdateType.RECOMMENDED -> requestFlexibleUpdate(googleAppUpdate.intent)
            else -> setupViewAndCheckIntentData(googleAppUpdate.intent)
        }
    }

    internal fun authenticationUrlObserver(authUrl: String) {
        // Opened with the application instance, not the activity.
        BackgroundWebViewNavigator.openBackgroundWebView(BelvirexBaseApplication.instance, authUrl)
    }

    internal fun showAdTrackingOptInObserver(storeName: String) {
        // The store name fills both the body and the header; the two callbacks record consent as
        // granted or denied.
        DialogHelper.showConfirmationDialog(
            this,
            ResourceRepository.getString(
                R.string.ad_tracking_consent_body,
                storeName
            ),
            themeV2Colors,
            ResourceRepository.getString(R.string.ad_tracking_consent_granted),
            ResourceRepository.getString(R.string.ad_tracking_consent_denied),
            ResourceRepository.getString(
                R.string.ad_tracking_consent_header,
                storeName
            ),
            false,
            { viewModel.setAdTrackingOptIn(true) },
            { viewModel.setAdTrackingOptIn(false) }
        )
    }

    // endregion

    // region Side Navigation

    /**
     * Setup on touch from the side nav library which overrides the item on click
     */
    private fun setupClick(slidingRootNavLayout: SlidingRootNavLayout) {
        // On ACTION_DOWN the menu closes and the touch is consumed as a click; every other event
        // goes to the layout's own touch handling.
        slidingRootNavLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                slidingRootNav?.closeMenu()
                v.performClick()
                true
            } else {
                slidingRootNavLayout.onTouchEvent(event)
            }
        }
    }

    private fun setupSlidingRootNav() {
        // Guarded so repeated LaunchedEffect runs do not build a second drawer.
        if (slidingRootNav == null) {
            slidingRootNav = SlidingRootNavBuilder(this)
                .withContentClickableWhenMenuOpened(false)
                .withToolbarMenuToggle(binding.toolbar)
                .withMenuLayout(R.layout.menu_dashboard_drawer)
                .withMenuView(menuBinding.root)
                .withDragDistance(220)
                .withRootViewScale(0.6f)
                .withRootViewElevation(10)
                .withRootViewYTranslation(4)
                .addDragStateListener(object : DragStateListener {
                    // Hides the soft keyboard as soon as a drawer drag begins.
                    override fun onDragStart() {
                        hideKeyboard()
                    }

                    override fun onDragEnd(isMenuOpened: Boolean) {
                        // Logged on every drag end, including drags that close the menu.
                        AnalyticsHelper.newInstance().logLeftMenuTapped()
                        setSlidingRootIsImportantForAccessibility(isMenuOpened)
                        if (isMenuOpened) {
                            // When opened, focus moves to the first menu row so screen readers
                            // start inside the drawer.
                            menuBinding.menuRecyclerView.children.firstOrNull()
                                ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                })
                .inject()
                .apply {
                    // Starts closed, and the touch override is applied to the injected layout.
                    closeMenu()
                    setupClick(layout)
                }
        }
    }

    private fun setSlidingRootIsImportantForAccessibility(isMenuOpened: Boolean) {
        // Closed, the drawer and its descendants are hidden from accessibility services; open, it
        // is exposed.
        menuBinding.menuDashboardParent.setImportantForAccessibility(
            if (isMenuOpened) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        )
    }

    /**
     * @param currentSelectedDestination destination highlighted in the bottom bar
     * @param screens screens shown in the bottom bar
     * @param selectedDestination last selected destination
     */
    @Composable
    internal fun BottomNavigationContent(
        currentSelectedDestination: String,
        screens: ImmutableList<Screen>,
        selectedDestination: String?,
    ) {
        var selectedRoute = selectedDestination
        BelvirexBottomNavigationBar(
            screens,
            currentSelectedDestination,
            FeatureFlagRepository.isThemesV2Enabled(),
        ) { screen ->
            logNavigationInteracted(NavigationType.bottom_nav, screen)
            // Unauthenticated users may be redirected before routing. Wishlist destinations open
            // their own activity, and destinations starting with "web" go through showWebPage.
            val redirectedScreen = RestrictedDestinationCoordinator.redirectUnauthenticatedUsers(screen)
            val destination = redirectedScreen.destination
            if (destination == "wishlist" || destination == "wishlists") {
                showWishlist()
            } else if (redirectedScreen.destination.startsWith("web")) {
                showWebPage(redirectedScreen)
            } else {
                // Any other destination is navigated inside the host; launchSingleTop keeps a
                // second tap on the current destination from stacking a duplicate copy.
                navController.navigate(redirectedScreen.destination) {
                    selectedRoute = redirectedScreen.destination
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * @param mainUiState MainUIState Display various parameters of state (e.g TopBar, SideNav, BottomNav)
     * @param navigationState NavigationState.SideNavDrawerUIState
     */
    @Composable
    internal fun NavigationDrawerContent(
        mainUiState: MainUIState,
        navigationState: NavigationState.SideNavDrawerUIState
    ) {
        // Keyed on the navigation state; setupSlidingRootNav's null check keeps later runs from
        // rebuilding the drawer.
        LaunchedEffect(navigationState) { setupSlidingRootNav() }

        LaunchedEffect(mainUiState.sideMenuItems) {
            // Reattached and refilled whenever the side menu item list changes.
            menuBinding.menuRecyclerView.adapter = menuAdapter
            menuAdapter.items = mainUiState.sideMenuItems
        }

        // side bar background image
        LaunchedEffect(navigationState.background) {
            // Reloads the drawer background only when its value changes.
            menuBinding.menuBackground.setUrlWithOwner(this@MainActivity, navigationState.background, null)
        }
    }

    // endregion

    // region TOP BAR

    /**
     * @param titleBarUIState state of the title bar items
     * @param isBottomNav whether the bottom navigation is used
     * @param mainToolBarState MainToolBarState (contains currentRoute, toolbarTitle, showEndCart)
     * @param onLogoClicked Callback, triggered when user click on logo in topBar
     */
    internal fun homeTitleBarContent(
        titleBarUIState: TitleBarUIState?,
        isBottomNav: Boolean,
        mainToolBarState: MainToolBarState,
        onLogoClicked: () -> Unit,
    ) {
        val currentRoute = mainToolBarState.currentRoute

        // Example: route "account/orders" with no account redirect is special, so the home button
        // is disabled; with the redirect enabled it is not.
        val isSpecialRoute =
            currentRoute?.startsWith("account").orFalse() &&
                !OverridePageHelper.isRedirectEnabled("account")

        // Only the exact "home" route shows the home top bar items below; any other route hides
        // them.
        val useHomeTopbar = currentRoute == "home"

        // On the bottom-nav home route the home icon is hidden; elsewhere the home button is
        // enabled except on special account routes.
        if (isBottomNav && currentRoute == "home") {
            // Removes the arrow button icon for bottom nav use cases
            supportActionBar?.setDisplayShowHomeEnabled(false)
        } else {
            supportActionBar?.setHomeButtonEnabled(!isSpecialRoute)
        }
        binding.toolbar.updateToolbarItemsColor()

        binding.countrySpinner.setVisible(useHomeTopbar)

        binding.startNavItemIcon.setVisible(useHomeTopbar)
        binding.startNavItemText.setVisible(useHomeTopbar)

        binding.endNavItemIcon.setVisible(useHomeTopbar)
        binding.endNavItemText.setVisible(useHomeTopbar)

        binding.appLogo.setVisible(useHomeTopbar)

        binding.logoutButton.setVisible(mainToolBarState.topEndLogoutVisible)

        // The end cart shows only when the config puts a cart at the end and the toolbar state
        // allows it.
        binding.endCartIconView.setVisible(
            titleBarUIState?.end is NavItemCart && mainToolBarState.showEndCart
        )

        supportActionBar?.title = mainToolBarState.toolbarTitle

        // Show the title only when there is one
        supportActionBar?.setDisplayShowTitleEnabled(mainToolBarState.toolbarTitle.isNotEmpty())

        this.homeTitleBar(titleBarUIState, onLogoClicked)
    }

    private fun homeTitleBar(
        titleBarUIState: TitleBarUIState?,
        onLogoClicked: () -> Unit,
    ) {
        titleBarUIState?.let {
            // Fills the start slot by item type; a country picker and unknown types leave the
            // start views untouched.
            when (val start = titleBarUIState.start) {
                is NavItemSideMenu -> {
                    val sideMenuIcon = start.icon
                    val navigationContentDescription = getString(R.string.main_a11y_navigation_icon)

                    binding.toolbar.setNavigationContentDescription(navigationContentDescription)
                    // The default hamburger icon needs no processing
                    if (sideMenuIcon?.type != Image.ImageType.INTERNAL ||
                        sideMenuIcon.url != "menu-icon-fullhamburger"
                    ) {
                        sideMenuIcon.processImage(
                            onLoadLocalIcon = { drawableResId ->
                                binding.toolbar.navigationIcon =
                                    AppCompatResources.getDrawable(this, drawableResId)
                                        ?.also { it.setHeaderIconColor() }
                            },
                            onLoadNetworkIcon = { iconUrl, _ ->
                                val dynamicWidth =
                                    DimensionHelper.convertDpToPixel(TOOLBAR_ICON_DP, this)
                                val widthAndHeight = dynamicWidth.toInt()
                                DrawableCustomTarget.loadWebIcon(
                                    this,
                                    iconUrl,
                                    widthAndHeight,
                                    widthAndHeight,
                                    { binding.toolbar.navigationIcon = it },
                                    {},
                                )
                            },
                        )
                    }
                }
                is NavItemCart ->
                    start.apply {
                        // The start cart view is shown only in this branch; hideCartAndLogo hides
                        // it again.
                        setTopStartCartIconVisible(true)
                        configureNavItemCart(
                            cartIconView = binding.startCartIconView,
                            navItemText = title,
                            navItemIcon = icon,
                            navItemIndex = TitleBar.START.index,
                        )
                    }
                is NavItemIcon ->
                    start.apply {
                        configureNavItemIcon(
                            navItemIcon = binding.startNavItemIcon,
                            navItemIconType = start,
                            navItemIndex = TitleBar.START.index,
                        )
                    }
                is NavItemCountryPicker -> Unit
                is NavItemText -> binding.startNavItemText.text = start.title
                else -> Unit
            }

            titleBarUIState.center?.run {
                val centerLogoView = binding.appLogo
                // A center image loads its URL; if it has no multiplier, or there is no image at
                // all, the logo is hidden.
                image?.let {
                    centerLogoView.setUrlWithOwner(this@MainActivity, it.url, null)
                    it.multiplier?.apply { centerLogoView.setConstraintPercentage(this) }
                        ?: centerLogoView.gone()
                }
                    ?: centerLogoView.gone()

                // The logo click runs the callback given by setupHomeUI, which resets the back
                // stack to home.
                centerLogoView.setOnClickListener {
                    onLogoClicked()
                }
            }

            // Fills the end slot; text and icon items write to their own views, while other types
            // leave them unchanged.
            when (val end = titleBarUIState.end) {
                is NavItemCart ->
                    end.apply {
                        configureNavItemCart(
                            cartIconView = binding.endCartIconView,
                            navItemText = title,
                            navItemIcon = icon,
                            navItemIndex = TitleBar.END.index,
                        )
                    }
                is NavItemIcon ->
                    end.apply {
                        configureNavItemIcon(
                            navItemIcon = binding.endNavItemIcon,
                            navItemIconType = end,
                            navItemIndex = TitleBar.END.index,
                        )
                    }
                is NavItemText -> binding.endNavItemText.text = end.title
                else -> Unit
            }
        }
    }

    private fun configureNavItemCart(
        cartIconView: CartIconView,
        navItemText: String? = null,
        navItemIcon: Image? = null,
        navItemIndex: Int,
    ) {
        // Loads the current product count, or 0 when the LiveData has no value yet.
        cartIconView.load(viewModel.productsCountLiveData.value.orZero())

        // Tapping the cart first logs a title-bar interaction, then opens the cart with the icon
        // as the view source.
        cartIconView.setSafeOnClickListener {
            logNavItemCartInteracted(
                navItemText = navItemText,
                navItemIcon = navItemIcon,
                navItemIndex = navItemIndex,
            )
            startCartFromSource(CartViewSource.icon)
        }
    }

    private fun configureNavItemIcon(
        navItemIcon: ImageView,
        navItemIconType: NavItemIcon,
        navItemIndex: Int,
    ) {
        val icon = navItemIconType.icon
        // A missing title is logged as an empty string.
        val navItemText = navItemIconType.title ?: ""
        val dynamicWidth = DimensionHelper.convertDpToPixel(TOOLBAR_ICON_DP, this)
        val widthAndHeight = dynamicWidth.toInt()
        // Local icons are set directly. Network icons load at the square pixel size computed above
        // and fall back to the given resource on failure.
        icon.processImage(
            onLoadLocalIcon = { drawableResId -> navItemIcon.setImageResource(drawableResId) },
            onLoadNetworkIcon = { iconUrl, fallbackResId ->
                DrawableCustomTarget.loadWebIcon(
                    this,
                    iconUrl,
                    widthAndHeight,
                    widthAndHeight,
                    { navItemIcon.setImageDrawable(it) },
                    { navItemIcon.setImageResource(fallbackResId) },
                )
            },
        )

        // The click handler records a title-bar interaction with no destination.
        navItemIcon.setSafeOnClickListener {
            logNavigationInteracted(
                navigationType = NavigationType.title_bar,
                navItemText = navItemText,
                navItemIndex = navItemIndex,
                icon = icon,
                destination = null,
            )
        }
    }

    // endregion

    // region TOOLBAR HELPERS

    private fun updateToolbar(title: String?, showLogout: Boolean = false) {
        // Cart and logo are hidden first, then the title and the logout button are set through the
        // view model.
        hideCartAndLogo()

        viewModel.setTitle(title.orEmpty())
        viewModel.showTopEndLogout(showLogout)
    }

    private fun hideCartAndLogo() {
        setTopStartCartIconVisible(false)
        binding.appLogo.gone()
    }

    private fun setTopStartCartIconVisible(visible: Boolean) {
        binding.startCartIconView.setVisible(visible)
    }

    private fun showToolbar(show: Boolean = true) {
        if (show) {
            binding.topbarLayout.visible()
        } else {
            binding.topbarLayout.gone()
        }
    }

    // endregion

    // region IN APP UPDATE

    /**
     * Requests in-app update if available
     */
    private fun requestImmediateUpdate() {
        // Starts only when update info was fetched; the result comes back to onActivityResult with
        // code 1071.
        appUpdateInfo?.let {
            appUpdateManager?.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                this,
                1071
            )
        }
    }

    /**
     * Requests in-app update if available
     */
    private fun requestFlexibleUpdate(intent: Intent) {
        // The view is set up first so the app is usable while the download runs. The listener is
        // registered before the flow starts so onStateUpdate sees its progress.
        setupViewAndCheckIntentData(intent)
        appUpdateManager?.registerListener(this)
        appUpdateInfo?.let {
            appUpdateManager?.startUpdateFlowForResult(
                it,
                AppUpdateType.FLEXIBLE,
                this,
                1072
            )
        }
    }

    private fun showUpdateRequiredMessage() {
        val message = getString(R.string.in_app_update_required)
        showSystemSnackbar(
            message = message
        )
    }

    private fun showFlexibleUpdateSuccessfulMessage() {
        // The app name is inserted into the message; the snackbar action calls completeUpdate,
        // which installs the downloaded update and restarts the app.
        val message = getString(R.string.in_app_update_downloaded, getString(R.string.app_name))
        showSystemSnackbar(
            message,
            findViewById(R.id.parentLayout),
            R.string.in_app_update_reload_action,
        ) {
            appUpdateManager?.completeUpdate()
        }
    }

    /**
     * Fetches the in-app update info, if available
     */
    private suspend fun setupUpdateInfo() {
        try {
            // Any exception is swallowed, leaving appUpdateInfo at its previous value, which is
            // null on the first run.
            appUpdateInfo = appUpdateManager?.appUpdateInfo?.let { AppUpdateInfoHelper.awaitUpdateInfo(it) }
        }
        // Missing update info is not an error
        catch (e: Exception) {}
    }

    /**
     * Verifies if in-app update and prompts to update once it's downloaded when onResume is
     * triggered
     */
    private fun verifyUpdateDownloaded() {
        // Queried on every resume; a download that finished while the app was away brings the
        // reload snackbar back.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showFlexibleUpdateSuccessfulMessage()
            }
        }
    }

    // endregion

    // region Listeners

    /**
     * Entry point for MainMenu item click, @MainActivity implements [MainMenuItemClickListener].
     */
    override fun onMainMenuItemClicked(menuItemHolder: MenuItemHolder) {
        // Only text menu items are logged; every item is forwarded to the view model.
        if (menuItemHolder is MenuItemHolder.Text) {
            logNavigationInteracted(
                navigationType = NavigationType.side_nav,
                screen = menuItemHolder.menuEntry.screen
            )
        }
        viewModel.onMenuItemClicked(menuItemHolder)
    }

    override fun onFinish(success: Boolean) {
        // The fragment's success flag is ignored; the view model is just told the fragment closed.
        viewModel.onCloseFragment()
    }

    override fun onShowMyAccount() {
        // The account screen gets the toolbar with its title and the logout button shown.
        showToolbar(true)
        updateToolbar(getString(R.string.account_title), showLogout = true)
    }

    override fun onShowLogin() {
        showToolbar(true)
        updateToolbar(getString(R.string.common_sign_in), showLogout = false)
    }

    override fun onShowSignUp() {
        showToolbar(true)
        updateToolbar(getString(R.string.account_create_account_underlined), showLogout = false)
    }

    override fun onShowDeleteAccount() {
        // The delete-account screen hides the toolbar entirely.
        showToolbar(false)
    }

    override fun onSetTitle(title: String) {
        viewModel.setTitle(title)
    }

    /**
     * Listener when flexible version update.
     * @param state state of flexible version update on new app version.
     * */
    override fun onStateUpdate(state: InstallState) {
        // DOWNLOADED prompts for a reload. CANCELED stores the current local time as a string in
        // preferences, and other states are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showFlexibleUpdateSuccessfulMessage()
        } else if (state.installStatus() == InstallStatus.CANCELED) {
            preferencesHelper.flexibleUpdateCancelledDate = LocalDateTime().toString()
        }
    }

    // Listen once custom notification is received
    override fun onNotificationReceived(intent: Intent) {
        // Notifications received while the activity runs are routed the same way as launch
        // intents.
        showDestinationPage(intent)
    }

    // endregion

    // region Analytics

    private fun logNavigationInteracted(
        navigationType: NavigationType,
        screen: Screen,
    ) {
        val homeUIState = viewModel.mainUIState.value.homeUIState
        // The index is the screen's position in the navigation list, or -1 when the screen is not
        // in that list.
        val screens = homeUIState?.navigationState?.screens.orEmpty()
        logNavigationInteracted(
            navigationType = navigationType,
            navItemText = screen.label,
            navItemIndex = screens.indexOf(screen),
            icon = screen.icon,
            destination = screen.destination,
        )
    }

    /**
     * @param navigationType type of navigation interacted with
     * @param navItemText text displayed in navigation item
     * @param navItemIndex index of navItem
     * @param icon image icon of nav item
     * @param destination screen destination of nav item Screen.destination
     */
    internal fun logNavigationInteracted(
        navigationType: NavigationType,
        navItemText: String? = null,
        navItemIndex: Int? = null,
        icon: Image?,
        destination: String?,
    ) {
        // Adds the current route template and its "id" argument from the back stack to the values
        // passed in before logging through the view model.
        val homeUIState = viewModel.mainUIState.value.homeUIState
        val screens = homeUIState?.navigationState?.screens.orEmpty()
        val currentBackStackEntry = navController.currentBackStackEntry
        val routes = currentBackStackEntry?.destination?.route
        val storeId = currentBackStackEntry?.arguments?.getString("id")

        viewModel.logNavigationInteracted(
            screens = screens,
            navigationType = navigationType,
            navItemText = navItemText,
            navItemIndex = navItemIndex,
            icon = icon,
            destination = destination,
            currentRouteTemplate = routes,
            currentRouteId = storeId,
        )
    }

    private fun logNavItemCartInteracted(
        navItemText: String? = null,
        navItemIcon: Image? = null,
        navItemIndex: Int,
    ) {
        val homeUIState = viewModel.mainUIState.value.homeUIState
        val screens = homeUIState?.navigationState?.screens.orEmpty()
        // Missing text or icon falls back to the label and icon of the screen whose destination is
        // "cart", if one exists.
        logNavigationInteracted(
            navigationType = NavigationType.title_bar,
            navItemText = navItemText
                ?: screens.find { it.destination == "cart" }?.label,
            navItemIndex = navItemIndex,
            icon = navItemIcon ?: screens.find { it.destination == "cart" }?.icon,
            destination = "cart"
        )
    }

    // endregion
}
