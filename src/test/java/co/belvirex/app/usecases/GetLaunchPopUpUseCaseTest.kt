/*
 * Builds GetLaunchPopUpUseCase from hand-written objects for its interfaces, whose answers come
 * from mutable fields on the test. It also uses a real PreferencesHelper and Robolectric's
 * permission grants. Each test changes those fields, preferences and permissions step by step,
 * then invokes the use case to see which LaunchPopUp it picks next, if any. The candidates are the
 * push prompt, ad-tracking consent, location permission, the abandoned checkout or cart dialog,
 * SMS opt-in and contact sharing.
 */
package co.belvirex.app.usecases

import android.app.Activity
import android.content.res.Resources
import co.belvirex.app.R
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.models.dashboard.sealeds.LaunchPopUp
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.pokos.AbandonedDestination
import co.belvirex.app.utils.repositories.abandoned.cart.AbandonedCartRepositoryInterface
import co.belvirex.app.utils.repositories.abandoned.checkout.AbandonedCheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.app.utils.usecases.GetLaunchPopUpUseCase
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import io.radar.sdk.Radar
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetLaunchPopUpUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesHelper(app)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The interface objects read these fields on every call, so a test changes a pop-up's
     * conditions just by assigning them.
     */
    private var radarEnabledNudge = false
    private var smsEnabled = false
    private var smsFrequencyDays: Int? = null
    private var contactSharingDue = false
    /**
     * Null makes the abandoned checkout repository report disabled; otherwise the lambda supplies
     * its fetch result or throws.
     */
    private var abandonedCheckout: (suspend () -> Triple<List<String>, PaymentType, Boolean>)? = null
    private var abandonedCartImages = emptyList<String>()

    /**
     * Builds a new use case on each call; one test keeps a single instance where state within a
     * run matters.
     */
    private fun useCase() = GetLaunchPopUpUseCase(
        notificationPermission = Permission.Notifications,
        locationPermissions = arrayOf(Permission.FineLocation, Permission.CoarseLocation),
        permissionChecker = PermissionCheckerWrapper(activity),
        radarIntegrationHelper = object : RadarIntegrationHelperInterface {
            override val instance: Radar? = null
            override val locationPermissionsDialogTitle = "Share your location"
            override val locationPermissionsDialogNudgeEnabled get() = radarEnabledNudge
            override val locationPermissionsDialogNudgeIntervalDays = 7
            override fun init() {}
            override fun persistIntegrationEnabled() {}
        },
        contactSharingAutoPresentHelper = object : ContactSharingAutoPresentHelperInterface {
            // Contact sharing is offered only when the use case's precondition holds and
            // contactSharingDue is set.
            override fun shouldAutoPresentContactSharing(precondition: Boolean) = precondition && contactSharingDue
        },
        preferencesHelper = preferences,
        smsOptInRepository = object : SmsOptInRepositoryInterface {
            override fun isEnabled() = smsEnabled
            override val smsOptInDetails: AttentiveIntegration? = null
            override val frequency get() = smsFrequencyDays
        },
        belvirexConfiguration = BelvirexConfiguration,
        abandonedCheckoutRepository = object : AbandonedCheckoutRepositoryInterface {
            override fun isEnabled() = abandonedCheckout != null
            override suspend fun fetchAbandonedCheckout() = abandonedCheckout!!.invoke()
        },
        abandonedCartRepository = object : AbandonedCartRepositoryInterface {
            // The abandoned cart counts as enabled exactly when it has images.
            override val isEnabled get() = abandonedCartImages.isNotEmpty()
            override fun getCartProductImages() = abandonedCartImages
        },
        resourceRepository = object : ResourceRepositoryInterface {
            override fun getString(resId: Int, vararg arguments: Any) = app.getString(resId, *arguments)
            override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any) =
                app.resources.getQuantityString(resId, quantity, *arguments)
            override fun getColorInt(resId: Int, theme: Resources.Theme?) = app.resources.getColor(resId, theme)
            override fun getResourceEntryName(resId: Int) = app.resources.getResourceEntryName(resId)
        },
        logger = LogHelper,
    )

    @Before
    fun consentAlreadySettled() = preferences.setAdTrackingOptIn(AdTrackingOptIn.ENABLED_WITHOUT_CONSENT)

    private fun grant(vararg permissions: Permission) =
        shadowOf(app).grantPermissions(*permissions.map { it.type }.toTypedArray())

    @Test
    fun pushPrompt_comesFirstOncePerRun_andNotAgainSoonAfterADecline() = runBlocking {
        preferences.setFirstLaunch(false)
        preferences.setAdTrackingOptIn(AdTrackingOptIn.ASK_FOR_CONSENT)
        // One instance serves two calls because it remembers that the push prompt was already
        // shown in this run.
        val popUps = useCase()

        assertEquals(
            LaunchPopUp.PushNotificationPermission(app.getString(R.string.notifications_opt_in_text)),
            popUps()
        )
        // The next pop-up in line once push was shown in this run: the ad-tracking consent.
        assertEquals(LaunchPopUp.AdTrackingOptIn(app.getString(R.string.app_name)), popUps())

        preferences.setAdTrackingOptIn(AdTrackingOptIn.DISABLED)
        preferences.setLastPushDeclinedMillis(System.currentTimeMillis())
        // A fresh instance after a decline just now, with consent settled, returns nothing, so the
        // push prompt is held back.
        assertNull(useCase()())
    }

    @Test
    fun locationPrompt_needsRadarAndNoLocationPermission_andReturnsAfterTheNudgeInterval() = runBlocking {
        grant(Permission.Notifications)
        // Notifications are granted and Radar is not enabled in preferences, so no location prompt
        // appears.
        assertNull(useCase()())

        preferences.setRadarEnabled(true)
        // With Radar enabled and no location permission, the location prompt appears with the
        // helper's title.
        assertEquals(LaunchPopUp.LocationPermissions("Share your location"), useCase()())

        // A decline 8 days ago (8 × 86,400,000 = 691,200,000 ms) is past the 7-day interval. Still
        // nothing appears until the nudge flag is set, and then the prompt is back.
        preferences.setLastLocationDeclinedMillis(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000)
        assertNull(useCase()())
        radarEnabledNudge = true
        assertEquals(LaunchPopUp.LocationPermissions("Share your location"), useCase()())

        grant(Permission.CoarseLocation)
        // Coarse location alone is enough to stop the prompt.
        assertNull(useCase()())
    }

    @Test
    fun abandonedDialog_checkoutWithItems_cartOtherwise_andNothingWhenTheCheckoutCannotBeFetched() = runBlocking {
        grant(Permission.Notifications)
        abandonedCheckout = { Triple(listOf("a.png"), PaymentType.PAY_PAL, true) }
        // A fetched checkout with items and true as its third value leads to the checkout
        // destination, carrying its payment type.
        val checkout = (useCase()() as LaunchPopUp.Abandoned).dialogData
        assertEquals(R.string.main_abandoned_checkout_title, checkout.titleRes)
        assertEquals(AbandonedDestination.CHECKOUT, checkout.destination)
        assertEquals(PaymentType.PAY_PAL, checkout.paymentType)

        abandonedCheckout = { Triple(listOf("a.png"), PaymentType.PAY_PAL, false) }
        // With false as the third value, the same items send the user to the cart instead.
        assertEquals(AbandonedDestination.CART, (useCase()() as LaunchPopUp.Abandoned).dialogData.destination)

        abandonedCheckout = null
        abandonedCartImages = listOf("b.png")
        // With the checkout repository disabled, the cart repository's images drive the dialog.
        val cart = (useCase()() as LaunchPopUp.Abandoned).dialogData
        assertEquals(listOf("b.png"), cart.itemsUrls)
        assertEquals(AbandonedDestination.CART, cart.destination)

        abandonedCheckout = { error("offline") }
        // Cart images are still set, yet a checkout fetch that throws yields no pop-up rather than
        // the cart dialog.
        assertNull(useCase()())
    }

    @Test
    fun smsOptIn_waitsForItsFrequency_andContactSharingTakesItsTurnAndRestartsTheInterval() = runBlocking {
        grant(Permission.Notifications)
        smsEnabled = true
        smsFrequencyDays = 30
        preferences.setFirstLaunchDate(LocalDateTime().minusDays(40).toString())
        // The first launch was 40 days ago against a 30-day frequency, but the first-launch flag
        // has not been cleared, so nothing is shown.
        assertNull("not on the first launch", useCase()())

        preferences.setFirstLaunch(false)
        // Once the flag is cleared, 40 days exceed the 30-day frequency and the SMS opt-in
        // appears.
        assertEquals(LaunchPopUp.SmsOptIn, useCase()())

        preferences.setSmsOptInCloseDate(LocalDateTime().minusDays(10).toString())
        // The prompt was closed 10 days ago, under 30, so it waits.
        assertNull(useCase()())

        preferences.setSmsOptInCloseDate(LocalDateTime().minusDays(31).toString())
        contactSharingDue = true
        // 31 days since closing would allow SMS again, but contact sharing is due and takes the
        // turn.
        assertEquals(LaunchPopUp.ContactSharing, useCase()())
        // Showing contact sharing sets the SMS close date to about now, restarting the 30-day
        // wait. So the next call returns nothing once contact sharing is no longer due.
        assertTrue(LocalDateTime.parse(preferences.getSmsOptInCloseDate()).isAfter(LocalDateTime().minusMinutes(1)))
        contactSharingDue = false
        assertNull(useCase()())
    }
}
