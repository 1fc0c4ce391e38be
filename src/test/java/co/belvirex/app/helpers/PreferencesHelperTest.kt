/*
 * Tests PreferencesHelper through PreferencesHelperInterface, plus EstimatedDeliveryDateFormatter.
 * The first test reads the fresh defaults. It also checks that a registered observer gets the key
 * of each write until it is removed, and that objects written by one instance are read back by a
 * new instance on the same context. The second test checks which values logout clears and which it
 * keeps. The third formats an ISO date for the English note and for the formatter's locale.
 */
package co.belvirex.app.helpers

import android.app.Application
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.utils.helpers.EstimatedDeliveryDateFormatter
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored app state (defaults, objects kept as JSON, change observers, sign-out) and the delivery date text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun defaults_storedObjects_andObservers() {
        val preferences: PreferencesHelperInterface = PreferencesHelper(context)
        // A fresh Robolectric application starts with empty preferences, so these are the helper's
        // own defaults.
        assertTrue(preferences.isFirstLaunch)
        assertEquals(AdTrackingOptIn.ASK_FOR_CONSENT, preferences.adTrackingOptIn)
        assertTrue(preferences.isCordialSendPurchaseEventEnabled)
        assertNull(preferences.lastPushDeclinedMillis)

        val changed = mutableListOf<String>()
        val observer: (String) -> Unit = { changed += it }
        preferences.registerObserver(observer)
        preferences.cartNote = "gift wrap"
        preferences.removeObserver(observer)
        preferences.cartNote = "no wrap"
        // Only the write made while the observer was registered is reported, and it is reported by
        // its key name, not its value.
        assertEquals(listOf("CART_NOTE_KEY"), changed)

        preferences.localCheckout = LocalCheckout("checkout-1", PaymentType.WEB_CHECKOUT)
        preferences.cartCustomAttributes = listOf("gift" to "yes")
        // A second instance shows the values went to storage, not just into the first object's
        // fields.
        val reread = PreferencesHelper(context)
        assertEquals(LocalCheckout("checkout-1", PaymentType.WEB_CHECKOUT), reread.localCheckout)
        assertEquals(listOf("gift" to "yes"), reread.cartCustomAttributes)
    }

    @Test
    fun logout_forgetsTheUser_keepsTheDevice() {
        val preferences: PreferencesHelperInterface = PreferencesHelper(context)
        preferences.userEmail = "ann@example.com"
        preferences.belvirexAuthToken = "token"
        preferences.cartNote = "note"
        preferences.ctkHash = "simplistic-hash"
        preferences.registrationToken = "push-token"
        preferences.setFirstLaunch(false)

        preferences.logout()

        assertNull(preferences.userEmail)
        assertNull(preferences.belvirexAuthToken)
        assertNull(preferences.cartNote)
        assertNull(preferences.ctkHash)
        // The push registration token and the first-launch flag survive logout; the user's email,
        // token, cart note and hash do not.
        assertEquals("push-token", preferences.registrationToken)
        assertFalse(preferences.isFirstLaunch)
    }

    @Test
    fun deliveryDate_englishForTheNote_unreadableKept() {
        val formatter = EstimatedDeliveryDateFormatter(Locale.FRANCE)
        assertEquals("Tuesday, March 5", formatter.getEnglishFormattedEstimatedDeliveryDate("2024-03-05"))
        // The time part of an ISO instant is accepted, and the French locale gives lower-case day
        // and month names.
        assertEquals("mardi, mars 5", formatter.getLocalizedEstimatedDeliveryDate("2024-03-05T10:00:00Z"))
        // Text that does not parse as a date comes back unchanged.
        assertEquals("soon", formatter.getEnglishFormattedEstimatedDeliveryDate("soon"))
    }
}
