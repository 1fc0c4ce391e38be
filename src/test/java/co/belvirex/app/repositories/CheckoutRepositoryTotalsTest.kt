/*
 * Checks CheckoutRepository.updateTotals. From a Checkout and the static discount and gift-card
 * totals, it sets paymentDue, the formatted amount LiveData, the has-discount flag and the cart's
 * discount subtotal. Each test seeds the statics, calls updateTotals and drains the main looper
 * before reading the values.
 */
package co.belvirex.app.repositories

import android.app.Application
import android.os.Looper
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Money
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutRepositoryTotalsTest {

    @After
    fun tearDown() {
        // These totals are static and shared across tests, so resetting them keeps one test's
        // discounts from leaking into the next.
        CheckoutRepository.totalDiscountCodeDiscount = null
        CheckoutRepository.totalGiftCard = null
        CartRepository.setDiscountSubtotal(null)
    }

    private fun updateTotals(checkout: Checkout) {
        CheckoutRepository.updateTotals(checkout)
        // Runs the tasks queued on the main looper, so values posted by updateTotals are visible
        // to the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun amountDueOfTheCheckout_isThePaymentDueAndTheDiscountedCartSubtotal() {
        CheckoutRepository.totalDiscountCodeDiscount = BigDecimal("5")

        updateTotals(Checkout(id = "c1", currencyCode = "USD", paymentDue = Money("25.00", "USD")))

        assertEquals(25.0, CheckoutRepository.paymentDue!!, 0.0)
        assertEquals("$25.00", CheckoutRepository.paymentDueCurrencyLiveData.value)
        assertEquals(true, CheckoutRepository.hasDiscountLiveData.value)
        assertEquals(BigDecimal("25.00"), CartRepository.subtotal)
    }

    @Test
    fun withoutAmountDue_cartPriceLessDiscountsAndGiftCards_neverGoesBelowZero() {
        CheckoutRepository.totalGiftCard = BigDecimal("3")

        // There is no paymentDue here, yet a gift card of 3 still gives 0.00, so the derived
        // amount stops at zero instead of going negative.
        updateTotals(Checkout(id = "c1", currencyCode = "USD"))

        assertEquals(0.0, CheckoutRepository.paymentDue!!, 0.0)
        assertEquals("$0.00", CheckoutRepository.paymentDueCurrencyLiveData.value)
        assertEquals(true, CheckoutRepository.hasDiscountLiveData.value)
    }

    @Test
    fun withoutDiscounts_nothingIsFlaggedAndTheCartKeepsItsOwnSubtotal() {
        updateTotals(Checkout(id = "c1", currencyCode = "USD", paymentDue = Money("12.50", "USD")))

        assertEquals("$12.50", CheckoutRepository.paymentDueCurrencyLiveData.value)
        assertEquals(false, CheckoutRepository.hasDiscountLiveData.value)
        // With no discount total, the cart subtotal stays BigDecimal.ZERO, unlike the first test
        // where 25.00 was carried over.
        assertEquals(BigDecimal.ZERO, CartRepository.subtotal)
    }
}
