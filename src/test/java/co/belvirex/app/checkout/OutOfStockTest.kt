/*
 * Places an order for a cart line whose last unit another checkout buys first. The processing
 * screen must then show the out-of-stock title.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.widget.TextView
import co.belvirex.app.utils.dataSources.shopify.checkout.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertTrue
import org.junit.Test

class OutOfStockTest : CheckoutTestBase() {

    @Test
    fun placeOrder_aLineThatRanOutShowsOutOfStock() {
        val lastChino = cartItem("gid://shopify/Product/1004", "gid://shopify/ProductVariant/2033", 1) // one in stock
        nativeCheckout(lastChino)
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })
        onIo { CheckoutRepository.updateShippingRate(CheckoutRepository.shippingRatesLiveData.value!!.first()) }

        // another shopper buys the last one first
        onIo {
            // copy() gives the other checkout its own CartItem object, so this test's cart line is
            // left as it is.
            val created = ShopifyCheckoutDataSource.createCheckout(listOf(lastChino.copy()), null, "US", null, null, null, null)
            val other = ShopifyCheckoutDataSource.updateCheckout(created.id, address) // its amount due with the address
            // Completes that checkout by card with an empty callback, so the stock is gone before
            // this test's own order is paid.
            ShopifyCheckoutDataSource.completeCheckoutWithCreditCard(
                other, CreditCard(12, 2030, "123", "4242424242424242", "Ann", "Other"), listOf(lastChino.copy()), address, "USD"
            ) { }
        }

        val processing = pay(activity)
        // Payment for the order fails, and the processing screen must show the out-of-stock error
        // title.
        assertTrue(idleUntil { processing.findViewById<TextView>(R.id.processingTitle).text == processing.getString(R.string.oos_error_title) })
    }
}
