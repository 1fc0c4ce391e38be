/*
 * Follows the web checkout for a store that has the cart API, so the base class keeps the store's
 * cart API access. The route the app offers opens WebCheckoutActivity with a cart URL, and the
 * fragment's web view loads it. Reaching the thank-you page starts the processing screen. That
 * screen must complete the order and empty the cart.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.widget.TextView
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutFragment
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebCheckoutTest : CheckoutTestBase(cartApi = true) {

    @Test
    fun webCheckout_loadsTheCheckoutUrl_andCompletesTheOrderOnTheThankYouPage() {
        // The cart is set directly to one unit of the T-shirt S variant.
        CartRepository.products = listOf(cartItem("gid://shopify/Product/1001", "gid://shopify/ProductVariant/2001", 1))
        idle() // the store has the cart API: web checkout
        onIo { CheckoutRepository.createCheckout() }

        // single() expects exactly one checkout option for this store.
        val paymentType = CheckoutRoutingRepository.checkoutOptions.single().paymentType // what the app offers this store
        val intent = openFromRoute(paymentType)
        assertEquals(WebCheckoutActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://belvirex-demo.myshopify.com/cart/c/"))

        val web = launch(WebCheckoutActivity::class.java, intent).setup().get()
        idle()
        val fragment = web.supportFragmentManager.fragments.filterIsInstance<WebCheckoutFragment>().single()
        val webView = fragment.requireView().findViewById<android.webkit.WebView>(co.belvirex.app.R.id.webView)
        // The web view's last loaded URL must be the one passed in the intent.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Reports the thank-you page as started, which ends the web checkout.
        fragment.onPageStarted("https://belvirex-demo.myshopify.com/checkouts/c/1/thank_you")
        assertTrue(idleUntil { shadowOf(web).peekNextStartedActivityForResult() != null })
        val processingIntent = shadowOf(web).nextStartedActivityForResult.intent
        assertEquals(ProcessingActivity::class.java.name, processingIntent.component!!.className)
        val processing = launch(ProcessingActivity::class.java, processingIntent).setup().get()
        assertTrue(idleUntil { processing.findViewById<TextView>(R.id.processingTitle).text == processing.getString(R.string.order_complete) })
        // The cart is emptied once the order completes.
        assertTrue(idleUntil { CartRepository.products.isEmpty() })
    }
}
