/*
 * Applies a gift card to a native checkout and pays the rest by card. The summary must show the
 * card's value and the smaller total due.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import android.widget.TextView
import co.belvirex.app.onIo
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardTest : CheckoutTestBase() {

    @Test
    fun giftCard_paysPartOfTheOrder_andTheCardPaysTheRest() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })

        onIo { CheckoutRepository.applyGiftCard("GIFT0000ABCD1234", null, GiftCardRepository()) }
        // $48.20 less the $25.00 on the gift card gives the $23.20 due.
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$23.20" })
        assertEquals("$25.00", summary(activity)!!.giftCardValue)

        // the stand-in, as Shopify, takes a card payment of the amount due only
        val processing = pay(activity)
        assertTrue(idleUntil { processing.findViewById<TextView>(R.id.processingTitle).text == processing.getString(R.string.order_complete) })
    }
}
