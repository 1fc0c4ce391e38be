package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardTest : CheckoutTestBase() {

    @Test
    fun giftCard_paysPartOfTheOrder() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })

        onIo { CheckoutRepository.applyGiftCard("GIFT0000ABCD1234", null, GiftCardRepository()) }
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$23.20" })
        assertEquals("$25.00", summary(activity)!!.giftCardValue)
    }
}
