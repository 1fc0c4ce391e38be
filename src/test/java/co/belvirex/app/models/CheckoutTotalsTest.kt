/*
 * Builds one Checkout whose id is a Shopify Cart gid. Its items, gift cards and discounts include
 * a null quantity, a null amount, a code that differs from another only in case, an inapplicable
 * code and a blank code. The tests check the totals, discount lists and analytics model derived
 * from it.
 */
package co.belvirex.app.models

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.GiftCard
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.models.checkout.Money
import co.belvirex.datamodel.helpers.RawIdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class CheckoutTotalsTest {

    private val checkout = Checkout(
        id = "gid://shopify/Cart/c1?key=k",
        lineItems = listOf(LineItem(title = "Tee", quantity = 2, productId = "11"), LineItem(title = "Cap", quantity = null)),
        appliedGiftCards = listOf(GiftCard("g1", Money("5.50", "USD")), GiftCard("g2", null)),
        appliedDiscounts = listOf(
            Discount.CodeDiscount("SAVE10", BigDecimal("10"), applicable = true),
            Discount.CodeDiscount("save10", BigDecimal("10"), applicable = true),
            Discount.CodeDiscount("EXPIRED", BigDecimal("3"), applicable = false),
            Discount.CodeDiscount(" ", null, applicable = true),
            Discount.AutomaticDiscount("Spring sale", BigDecimal("2.25")),
        ),
    )

    @Test
    fun totals_sumQuantitiesGiftCardsAndDiscounts() {
        // Quantities 2 and null add up to 2, so a null quantity counts as zero.
        assertEquals(2, checkout.itemsCount)
        assertEquals(BigDecimal("5.50"), checkout.totalGiftCardValue)
        // 10 + 10 + 3 + 2.25 = 25.25: each discount with an amount is summed, applicable or not.
        assertEquals(BigDecimal("25.25"), checkout.totalDiscountsValue)
    }

    @Test
    fun discountCodes_keepOnlyApplicableNamedOnes() {
        // Only applicable named codes: the blank one drops out, while SAVE10 and save10 both stay.
        assertEquals(listOf("SAVE10", "save10"), checkout.applicableDiscountCodes)
        // Display names include the blank code and the automatic discount's title, but not the
        // inapplicable EXPIRED.
        assertEquals(listOf("SAVE10", "save10", " ", "Spring sale"), checkout.discountDisplayNames)
        assertEquals(1, checkout.automaticDiscounts.size)
        // Matching ignores case and also finds the inapplicable code.
        assertTrue(checkout.hasDiscountCode("expired"))
        assertFalse(checkout.hasDiscountCode("NOPE"))
        assertFalse(checkout.hasDiscountCode(null))
    }

    @Test
    fun analyticsModel_tellsCartFromCheckout() {
        val cart = checkout.toCheckoutAnalyticsModel(RawIdHelper)
        // A Cart gid fills only cartRawId, and its raw id leaves out the ?key part.
        assertEquals("c1", cart.cartRawId)
        assertNull(cart.checkoutRawId)
        assertEquals(2, cart.productCount)
        assertEquals(listOf("Tee", "Cap"), cart.productList)

        val webCheckout = checkout.copy(id = "gid://shopify/Checkout/w9").toCheckoutAnalyticsModel(RawIdHelper)
        assertEquals("w9", webCheckout.checkoutRawId)
        assertNull(webCheckout.cartRawId)
    }
}
