/*
 * Applies a discount code, removes it, and then tries an unknown code. Each time it reads the
 * totals from the checkout screen's summary.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiscountCodeTest : CheckoutTestBase() {

    @Test
    fun discountCodes_applyRemoveAndARejectedCode() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })

        // WELCOME10 takes $4.00 off the $40.00 subtotal, as the total checked below shows.
        onIo { CheckoutRepository.applyDiscount(listOf("WELCOME10")) }
        assertTrue(summaryText(activity) + CheckoutRepository.checkout?.appliedDiscounts, idleUntil { summary(activity)?.discountCodes == "WELCOME10" })
        assertEquals("$43.88", summary(activity)!!.total) // ($40.00 - $4.00) + $5.00 + 8% tax

        onIo { CheckoutRepository.removeDiscount("WELCOME10") }
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$48.20" })

        // runCatching keeps the failure as a value. The unknown code must fail with a
        // UserException and leave the total at $48.20.
        val rejected = onIo { runCatching { CheckoutRepository.applyDiscount(listOf("NOSUCHCODE")) } }.exceptionOrNull()
        assertTrue(rejected.toString(), rejected is UserException)
        assertEquals("$48.20", summary(activity)!!.total)
    }
}
