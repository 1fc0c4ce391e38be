/*
 * Drives the card-scan path of the credit card screen. The scan button must start CardIOActivity
 * for a result with the SCAN_CREDIT_CARD request code. The test returns a scanned CreditCard as
 * that activity would and checks that the form's three fields are filled. Pressing add must then
 * put a card payment with that number into the checkout view model's items and finish the card
 * screen.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.checkout.modules.checkout.CheckoutViewModel
import co.belvirex.app.checkout.modules.creditcard.CreditCardActivity
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.utils.constants.IntentConstants
import com.devmarvel.creditcardentry.library.CreditCardForm
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CardScanTest : CheckoutTestBase() {

    @Test
    fun scanCard_fillsTheForm_andTheAddedCardReachesTheCheckout() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })
        activity.addCreditCardClicked()
        // The card screen is built from the intent the checkout started for a result, so it gets
        // what the checkout passed.
        val cardActivity = launch(CreditCardActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()

        cardActivity.findViewById<View>(R.id.scanCreditCardButton).performClick()
        val scan = shadowOf(cardActivity).nextStartedActivityForResult
        assertEquals(CardIOActivity::class.java.name, scan.intent.component!!.className)
        assertEquals(IntentConstants.SCAN_CREDIT_CARD, scan.requestCode)
        val scanned = CreditCard("4242424242424242", 12, 2030, "123", null, null)
        // Delivers the result to the card screen as if the scan had finished with
        // RESULT_CARD_INFO.
        shadowOf(cardActivity).receiveResult(scan.intent, CardIOActivity.RESULT_CARD_INFO, Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, scanned))
        idle()
        val form = cardActivity.findViewById<CreditCardForm>(R.id.creditCardForm)
        // Expiry month 12 and year 2030 must come back in the form's middle field as 12/30.
        assertEquals(listOf("4242424242424242", "12/30", "123"), (0..2).map { (form.getChildAt(it) as EditText).text.toString() })

        cardActivity.findViewById<View>(R.id.addCreditCardButton).performClick()
        // This is the checkout activity's own view model, the same instance its screen observes.
        val items = ViewModelProvider(activity)[CheckoutViewModel::class.java].checkoutItemsLiveData
        assertTrue(idleUntil { items.value?.filterIsInstance<CheckoutItem.CardPayment>()?.singleOrNull()?.card?.cardNumber == "4242424242424242" })
        assertTrue(cardActivity.isFinishing)
    }
}
