/*
 * Runs the real application and MainActivity under Robolectric against a StubServer. The tests
 * check that start-up reaches the main screen with the server's app configuration, and that the
 * side menu, country picker, logout, push and location prompts, launch pop-ups, tab bar and
 * abandoned cart and checkout pop-ups behave. Each test goes through start, laterLaunchOpens, or
 * start with shown=false followed by showMainScreen, so the server, Parse and Firebase are ready
 * before the activity is built. Helpers find views by walking the view tree or the Compose
 * semantics, and they pump the main looper with idle and idleUntil while background threads
 * finish. stop resets the preferences and cart the tests write, so each test begins from them
 * cleared.
 */
package co.belvirex.app

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.models.cart.PersistableCartItem
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.app.utils.adapters.MainMenuAdapter
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubserver.StubServer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.ParseInstallation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The real Application and MainActivity under Robolectric against the stand-in servers: the start up to the main screen,
 * and the main screen's own jobs.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Null until start runs, which is why stop closes it through a safe call.
     */
    private var server: StubServer? = null
    /**
     * Read from BelvirexBaseApplication.getInstance on each access rather than kept in a field.
     */
    private val app get() = BelvirexBaseApplication.getInstance()
    /**
     * Set only by showMainScreen, so a test that passes shown=false must call showMainScreen
     * before touching it.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs after every test. It resets each preference a test here writes (country, cart items,
     * local checkout, push decline time, Radar flag, SMS opt-in close date) and the cart
     * repository, so the next test's start does not see them.
     */
    @After
    fun stop() {
        server?.close()
        PreferencesHelper.getInstance().selectedCountryCode = null
        PreferencesHelper.getInstance().cartItems = null
        PreferencesHelper.getInstance().localCheckout = null
        PreferencesHelper.getInstance().lastPushDeclinedMillis = null
        PreferencesHelper.getInstance().isRadarEnabled = false
        PreferencesHelper.getInstance().smsOptInCloseDate = null
        CartRepository.clear()
    }

    /** Starts the stand-in (its data changed by [edit]) and the app through MainActivity, up to the main screen. */
    private fun start(pushAllowed: Boolean = true, shown: Boolean = true, edit: (MutableMap<String, Any?>) -> Unit = {}) {
        // StubServer.start applies edit, so the changed data is what the app reads once the
        // activity is built.
        server = StubServer.start(edit)
        // Parse keeps its initialization for the whole JVM, so it is destroyed here if set,
        // letting this start initialize it again.
        JvmWideServices.restartParse()
        // Creates a Firebase app only when none exists yet in this process.
        JvmWideServices.blankFirebaseApp(app)
        // With pushAllowed=false the notification permission stays ungranted, which the push
        // prompt tests need to get PushEngagementDialog.
        if (pushAllowed) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // shown=false leaves the activity unbuilt, so a test can prepare state between the server
        // start and the screen.
        if (shown) showMainScreen()
    }

    private fun showMainScreen() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait also ends on a toast, so a start that fails with an error message stops waiting
        // at once instead of after the one-minute limit.
        idleUntil { activity.viewModel.mainUIState.value.homeUIState != null || ShadowToast.getLatestToast() != null }
        // a second on the device's clock, so the screens' click guards (a second between clicks) take the first click
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    private fun menuView() = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)

    /**
     * Empty when the recycler or its MainMenuAdapter is missing, so assertions fail on content
     * rather than on a cast.
     */
    private fun menu(): List<MenuItemHolder> = (menuView()?.adapter as? MainMenuAdapter)?.items.orEmpty()

    /**
     * Collects the text of every TextView under view, depth-first in child order; other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the side menu with the toolbar's menu button and clicks the item showing [label]. */
    private fun chooseInMenu(label: String) {
        // Child 1 of the toolbar is taken as the menu button, so this depends on the toolbar's
        // child order.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(1).performClick()
        idle()
        val recycler = menuView()
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the recycler bind the rows
        // that fit. first throws NoSuchElementException when no bound row shows label.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { label in texts(it) }.performClick()
        idle()
    }


    /**
     * Waits up to a minute for a fragment whose simple class name is name. If none appears, first
     * throws; requireView throws if that fragment has no view.
     */
    private fun prompt(name: String): View {
        idleUntil { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == name } }
        return activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == name }.requireView()
    }

    /**
     * Returns the most recently shown dialog. If none shows within a minute, the null platform
     * value fails the non-null return type.
     */
    private fun latestDialog(): Dialog {
        idleUntil { ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog()
    }

    /** Firebase Messaging's registration token (FCM hands it out through Google Play services, which are not here). */
    @Implements(FirebaseMessaging::class)
    class PushToken {
        /**
         * Replaces FirebaseMessaging.getToken only in tests that list PushToken in their Config,
         * returning a task already completed with a known token.
         */
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult("fcm-token-1")
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Firebase Messaging classes, which the
     * PushToken shadow needs to apply.
     */
    @Test
    @Config(shadows = [PushToken::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun start_showsTheMainScreenWithTheAppConfigFromTheServers() {
        start()

        // Only Text holders carry labels, so the country picker and other holders are left out of
        // this list.
        val labels = menu().filterIsInstance<MenuItemHolder.Text>().map { it.menuEntry.screen.label }
        println("Main screen: title bar: ${if (activity.findViewById<View>(R.id.endCartIconView).visibility == View.VISIBLE) "cart icon" else "-"}; " +
            "nav host: ${activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName}")
        println("Side menu: " + menu().joinToString { (it as? MenuItemHolder.Text)?.menuEntry?.screen?.label ?: it.javaClass.simpleName })
        assertEquals(listOf("Home", "Collections", "Sale", "Search", "Cart", "Account", "Wishlists", "My Rewards", "Subscriptions", "Shipping"), labels)
        // the shop sells in two countries: the menu ends with the country picker
        assertTrue(menu().last() is MenuItemHolder.CountrySpinner)
        assertEquals("home", activity.navController.currentDestination?.route)
        // the push token went to the back end, kept for this installation of the app
        assertEquals("fcm-token-1", server!!.registrationToken("OpkE2OQ0Rk", ParseInstallation.getCurrentInstallation().installationId))
    }

    @Test
    fun sideMenu_opensMyRewardsThroughItsRoute() {
        start()
        chooseInMenu("My Rewards")

        // My Rewards opens as its own activity, not as a nav host destination, so the check reads
        // the component of the next started intent.
        assertEquals("co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun sideMenu_webLinkOpensTheWebViewScreen() {
        start()
        chooseInMenu("Shipping")

        // The nav host's child fragment manager holds the destinations, and last() is the one just
        // shown.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.fragments.last()
        assertEquals("co.belvirex.app.modules.webview.WebViewFragment", shown.javaClass.name)
        assertEquals("https://belvirex-demo.myshopify.com/pages/shipping?section=returns&lang=en", shown.arguments?.getString("url"))
    }

    @Test
    fun sideMenu_opensTheWishlists() {
        start()
        chooseInMenu("Wishlists")

        val shown = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.fragments.last()
        assertEquals("co.belvirex.app.wishlists.wishlistSelection.WishlistSelectionFragment", shown.javaClass.name)
    }

    @Test
    fun countryChange_confirmedKeepsTheCountryAndReloadsTheApp() {
        start()
        val picker = menu().last() as MenuItemHolder.CountrySpinner
        // The click is simulated by handing the activity a copy of the picker holder with its
        // selection moved to CA's index. indexOfFirst gives -1 when CA is not an option.
        activity.onMainMenuItemClicked(picker.copy(selectedPosition = picker.options.indexOfFirst { it.countryCode == "CA" }))
        idle()

        // Confirms the change in the dialog the selection opened; the preference is checked only
        // after this click.
        latestDialog().findViewById<View>(R.id.primaryButton).performClick()
        idle()
        assertEquals("CA", PreferencesHelper.getInstance().selectedCountryCode)
        // The reload shows up as a newly started activity whose isAppReloadingCurrencyChanged
        // extra is true.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("isAppReloadingCurrencyChanged", false))
    }

    @Test
    fun logout_afterItsConfirmation_clearsTheSessionAndOpensTheSignIn() {
        start()
        // Sign-in runs on Dispatchers.IO while the main looper keeps turning, so anything it posts
        // to the main thread is handled.
        onIo { StandInCustomer.signIn() }
        assertTrue(UserRepository.isUserLoggedIn())
        activity.findViewById<View>(R.id.logoutButton).performClick()
        idle()

        latestDialog().findViewById<View>(R.id.primaryButton).performClick()
        idle()
        assertFalse(UserRepository.isUserLoggedIn())
        assertNull(UserRepository.belvirexCustomer)
        // The sign-in screen is started for a result; only its request code is compared.
        assertEquals(1064, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun pushPrompt_acceptedAsksForTheSystemPermission() {
        start(pushAllowed = false)
        prompt("PushEngagementDialog").findViewById<View>(R.id.pushEngagementAccept).performClick()
        idle()
        // single() also fails if more than one permission was asked for at once.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun pushPrompt_declinedIsRememberedAndNotAskedAgain() {
        start(pushAllowed = false)
        prompt("PushEngagementDialog").findViewById<View>(R.id.pushEngagementDecline).performClick()
        idle()

        assertNotNull(PreferencesHelper.getInstance().lastPushDeclinedMillis)
        // Declining leaves no permission request at all.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun pushPrompt_declinedOverTheIntervalAgo_showsAgainWhenReOptInIsOn() {
        // Stores a decline 46 days before now, and the server edit turns re-opt-in on. The prompt
        // must then appear even though a decline is stored.
        PreferencesHelper.getInstance().lastPushDeclinedMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(46)
        start(pushAllowed = false) { data -> @Suppress("UNCHECKED_CAST") (data.appSettings()["themeOptions"] as MutableMap<String, Any?>)["shouldDisplayPushReOptIn"] = true }
        // prompt throws when the dialog never shows, so this call is the assertion.
        prompt("PushEngagementDialog")
    }

    @Test
    fun locationPrompt_acceptedAsksForTheLocationPermissions() {
        // Adds an enabled radar integration to the app settings, so start-up offers the location
        // prompt.
        start { data ->
            @Suppress("UNCHECKED_CAST")
            (data.appSettings()["integrations"] as MutableList<Any?>) += mutableMapOf("name" to "radar", "enabled" to true, "key" to "prj_test_pk_demo",
                "locationPermissionsDialogTitle" to "Find stores near you")
        }
        prompt("LocationPermissionsDialog").findViewById<View>(R.id.locationPermissionsAccept).performClick()
        idle()

        // Fine location may be asked for together with other permissions, so membership is checked
        // rather than a single entry.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun abandonedCartPopUp_showsTheCartItems() {
        // The stored cart item is in place before start, so the pop-up has an item to show once
        // isCartAlertEnabled is on.
        PreferencesHelper.getInstance().cartItems = listOf(PersistableCartItem("gid://shopify/Product/1001", "gid://shopify/ProductVariant/2001", 1))
        start { data -> @Suppress("UNCHECKED_CAST") (data.appSettings()["themeOptions"] as MutableMap<String, Any?>)["isCartAlertEnabled"] = true }

        val dialog = latestDialog()
        assertTrue(app.getString(R.string.main_abandoned_cart_title) in texts(dialog.window!!.decorView))
        // The cart repository holds exactly the one stored item.
        assertEquals(1, CartRepository.products.size)
    }

    /** A launch after the first, a month after it, with [integration] in the stand-in's app settings: the screens it opens. */
    private fun laterLaunchOpens(vararg integration: Map<String, Any?>): List<String?> {
        // Marks this launch as not the first and dates the first one 30 days back, which is the
        // later-launch case these tests check.
        PreferencesHelper.getInstance().setFirstLaunch(false)
        PreferencesHelper.getInstance().setFirstLaunchDate(org.joda.time.LocalDateTime().minusDays(30).toString())
        @Suppress("UNCHECKED_CAST")
        start { data -> (data.appSettings()["integrations"] as MutableList<Any?>).addAll(integration) }
        // A further second of looper time for pop-ups that open after the main screen is up.
        idle(1000)
        // Drains every started intent in order. nextStartedActivity removes each one and returns
        // null when none is left, which ends the sequence.
        return generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
    }

    @Test
    fun smsOptInPopUp_opensItsScreenWhenAttentiveIsOn() {
        val opened = laterLaunchOpens(mapOf("name" to "attentive", "enabled" to true, "frequency" to 7))
        assertTrue("co.belvirex.app.smsoptin.SmsOptInActivity" in opened)
    }

    @Test
    fun contactSharing_isPresentedWhenTalkableAutoPresents() {
        val opened = laterLaunchOpens(mapOf("name" to "talkable-v2", "enabled" to true, "auto-present" to true))
        assertTrue("co.belvirex.app.referral.ReferralActivity" in opened)
    }

    @Test
    fun launchPopUps_openNeitherScreenWhenAttentiveIsOffAndTalkableDoesNotAutoPresent() {
        val opened = laterLaunchOpens(mapOf("name" to "attentive", "enabled" to false, "frequency" to 7),
            mapOf("name" to "talkable-v2", "enabled" to true, "auto-present" to false))
        // Other activities may start too, so only these two classes are picked out and must be
        // absent.
        assertEquals(emptyList<String?>(), opened.filter { it == "co.belvirex.app.smsoptin.SmsOptInActivity" || it == "co.belvirex.app.referral.ReferralActivity" })
    }

    @Test
    fun tabBar_showsTheBottomNavigationAndItsWishlistsTabOpensTheWishlists() {
        // Switches navigation to tabbar and puts a country picker item at the start of the title
        // bar.
        @Suppress("UNCHECKED_CAST")
        start { data ->
            val appConfig = data["appConfig"] as MutableMap<String, Any?>
            (appConfig["navigation"] as MutableMap<String, Any?>)["type"] = "tabbar"
            ((appConfig["titlebar"] as MutableMap<String, Any?>)["data"] as MutableMap<String, Any?>)["start"] =
                listOf(mapOf("type" to "nav-item-country-picker"))
        }
        // Searches the view tree depth-first and uses the first ViewRootForTest found as the
        // Compose root.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Merged semantics nodes with non-empty text are taken as the tabs; any other composable
        // with text would be included too.
        val tabs = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() }
        println("Bottom navigation: " + tabs.joinToString { it.config[SemanticsProperties.Text].joinToString() })
        // The title bar's spinner holds one entry per country, and the server's data has two.
        assertEquals(2, activity.findViewById<android.widget.Spinner>(R.id.countrySpinner).adapter.count)

        // the wishlists tab sends a signed-out user to the sign-in instead
        onIo { StandInCustomer.signIn() }
        // Calls the tab's click action through its semantics, since a composable tab has no View
        // to performClick.
        tabs.first { node -> node.config[SemanticsProperties.Text].any { it.text == "Wishlists" } }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals("co.belvirex.app.wishlists.WishlistsActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // The signed-in user is cleared here because stop does not reset the user repository.
        UserRepository.clear()
    }

    @Test
    fun abandonedCheckoutPopUp_finishOpensTheCheckout() {
        // With shown=false the checkout can be created on the server and stored in preferences
        // before the main screen is built.
        start(shown = false) { data -> @Suppress("UNCHECKED_CAST") (data.appSettings()["themeOptions"] as MutableMap<String, Any?>)["isCheckoutAlertEnabled"] = true }
        // a checkout left behind on the store (a cart of the Storefront's cart API, which this store uses)
        val request = java.net.URL(server!!.baseUrl + "api/2024-04/graphql").openConnection() as java.net.HttpURLConnection
        // doOutput makes the output stream available and turns the request into a POST.
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/json")
        request.setRequestProperty("X-Shopify-Storefront-Access-Token", "demo-storefront-token")
        // Creates a cart holding variant 2001 through the Storefront cart API. Reading the input
        // stream next sends the request and receives the answer.
        request.outputStream.write("""{"query":"mutation { cartCreate(input: {lines: [{merchandiseId: \"gid://shopify/ProductVariant/2001\", quantity: 1}]}) { cart { id } } }"}""".toByteArray())
        // The first id in the answer is the cart's; !! fails the test when none is found.
        val cartId = Regex("\"id\":\"([^\"]+)\"").find(request.inputStream.reader().readText())!!.groupValues[1]
        // Stored as a web checkout whose flow had started, which is the case the abandoned
        // checkout pop-up is checked for.
        PreferencesHelper.getInstance().localCheckout = LocalCheckout(cartId, PaymentType.WEB_CHECKOUT, checkoutFlowStarted = true)
        showMainScreen()

        val dialog = latestDialog()
        assertTrue(app.getString(R.string.main_abandoned_checkout_title) in texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.primaryButton).performClick()
        // The checkout activity starts after background work, so the test waits for it instead of
        // idling for a fixed time.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
