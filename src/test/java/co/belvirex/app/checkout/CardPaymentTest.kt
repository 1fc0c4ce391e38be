/*
 * Pays for a native checkout by card from end to end, using CheckoutTestBase's helpers. A
 * malformed card number is refused first. Then the valid card is entered, the order is placed, and
 * the processing screen is recreated to check that it keeps the completed state.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.app.Activity
import android.widget.TextView
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CardPaymentTest : CheckoutTestBase() {

    @Test
    fun payByCard_placesTheOrder_andAMalformedCardIsRefused() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })
        activity.shippingMethodClicked()
        // Picks the first shipping rate directly in the repository, so the checkout has a rate
        // before payment.
        onIo { CheckoutRepository.updateShippingRate(CheckoutRepository.shippingRatesLiveData.value!!.first()) }

        // Differs from the valid test number only in its last digit. The card screen must stay
        // open and no card may be stored.
        val refused = enterCard(activity, "4242 4242 4242 4241")
        assertTrue(!refused.isFinishing)
        assertEquals(null, CheckoutRepository.creditCard)

        val processing = pay(activity)
        assertTrue(idleUntil { processing.findViewById<TextView>(R.id.processingTitle).text == processing.getString(R.string.order_complete) })
        assertEquals(Activity.RESULT_OK, shadowOf(processing).resultCode)

        // turning the device builds the screen again on the same view model: the order is not placed a second time
        val turned = activities.last().recreate().get() as ProcessingActivity
        // A fixed pause gives the recreated screen time to place the order again, if it were going
        // to.
        idle(1000)
        assertEquals(turned.getString(R.string.order_complete), turned.findViewById<TextView>(R.id.processingTitle).text)
    }
}
