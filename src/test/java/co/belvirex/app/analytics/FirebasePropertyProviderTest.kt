/*
 * Checks how FirebasePropertyProvider turns a purchase's attribute map into the Bundle of Firebase
 * Analytics parameters. The map holds a checkout model, its cart lines and a currency code. The
 * helpers build a CheckoutAnalyticsModel with fixed totals and CartItemAnalyticsModel lines, and a
 * null price leaves a line's price null. One test checks a full purchase. The other checks that an
 * empty map still gives a bundle.
 */
package co.belvirex.app.analytics

import android.os.Bundle
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.app.analytics.propertyproviders.FirebasePropertyProvider
import com.google.firebase.analytics.FirebaseAnalytics.Param
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class FirebasePropertyProviderTest {

    private val provider = FirebasePropertyProvider()

    /**
     * The raw id also serves as the checkout raw id. paymentDue 31.90 and subTotalPrice 27.5 are
     * the figures the test later reads back as VALUE and PRICE.
     */
    private fun checkout(rawId: String) = CheckoutAnalyticsModel(
        id = "gid://shopify/Checkout/$rawId", rawId = rawId, currencyCode = "EUR",
        paymentDue = BigDecimal("31.90"), subTotalPrice = 27.5, productCount = 3,
        productList = listOf("hat", "scarf"), productIds = listOf("1", "2"), totalDiscountAmount = null,
        totalGiftCardAmountApplied = null, checkoutRawId = rawId, cartRawId = null, discountCodes = emptyList(),
    )

    private fun item(id: String, price: String?, count: Int) = CartItemAnalyticsModel(
        id = id, variantId = "v$id", variantName = "M", handle = "h$id", price = price?.let(::BigDecimal), count = count,
    )

    @Test
    fun purchase_carriesTheOrderAndOneEntryPerCartLineValuedAtPriceTimesQuantity() {
        // A 120-character id, so the test can check that the transaction id is cut to its first
        // 100 characters.
        val longId = "c".repeat(120)
        val bundle = provider.buildPurchaseParams(
            mapOf(
                "Checkout" to checkout(longId),
                "Cart items" to listOf(item("1", "12.50", 2), item("2", null, 1)),
                "Currency Code" to "EUR",
            )
        )

        assertEquals("c".repeat(100), bundle.getString(Param.TRANSACTION_ID))
        assertEquals("EUR", bundle.getString(Param.CURRENCY))
        // QUANTITY equals the checkout's productCount of 3, which here is also the line counts 2 +
        // 1.
        assertEquals(3L, bundle.getLong(Param.QUANTITY))
        assertEquals(27.5, bundle.getDouble(Param.PRICE), 0.0)
        assertEquals(31.9, bundle.getDouble(Param.VALUE), 0.0)

        val (first, second) = bundle.getParcelableArray(Param.ITEMS)!!.map { it as Bundle }
        assertEquals("1", first.getString(Param.ITEM_ID))
        assertEquals(2L, first.getLong(Param.QUANTITY))
        // A line's VALUE is its price times its count: 12.50 × 2 = 25.0.
        assertEquals(25.0, first.getDouble(Param.VALUE), 0.0)
        assertEquals("EUR", first.getString(Param.CURRENCY))
        // A line with no price is still sent, with a price of 0.0.
        assertEquals(0.0, second.getDouble(Param.PRICE), 0.0)
    }

    @Test
    fun purchase_withoutCheckoutOrItems_stillSendsAnEmptyTransaction() {
        val bundle = provider.buildPurchaseParams(emptyMap())

        // With neither a checkout nor cart lines, the bundle still has a transaction id key and an
        // empty item array, but no VALUE key.
        assertEquals("", bundle.getString(Param.TRANSACTION_ID))
        assertEquals(0, bundle.getParcelableArray(Param.ITEMS)!!.size)
        assertFalse(bundle.containsKey(Param.VALUE))
    }
}
