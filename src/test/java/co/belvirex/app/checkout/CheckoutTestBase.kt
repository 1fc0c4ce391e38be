package co.belvirex.app.checkout

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.checkout.modules.checkout.CheckoutActivity
import co.belvirex.app.checkout.modules.checkout.CheckoutViewModel
import co.belvirex.app.checkout.modules.creditcard.CreditCardActivity
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceFactory
import co.belvirex.app.utils.dataSources.shopify.checkout.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.stubserver.StubServer
import com.devmarvel.creditcardentry.library.CreditCardForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The checkout screens of the running app against the stand-in Storefront and card vault. The app's repositories are
 * singletons, shared by the test classes of a JVM.
 */
@RunWith(RobolectricTestRunner::class)
abstract class CheckoutTestBase(private val cartApi: Boolean = false) {

    private lateinit var server: StubServer
    /**
     * The US address every test uses, for shipping and billing alike.
     */
    protected val address = BelvirexAddress(
        firstName = "Jane", lastName = "Doe", email = "jane@example.com", street = "1 Main St", city = "Springfield",
        state = "IL", countryName = "United States", countryCode = "US", zipcode = "62701",
    )

    @Before
    fun start() {
        // the native checkout is for a store without the cart API
        @Suppress("UNCHECKED_CAST")
        server = startAppOnStandIn { data -> if (!cartApi) (data["app"] as MutableMap<String, Any?>)["access"] = emptyMap<String, Any?>() }
        // Fails early unless the app started against the stub store that every URL in these tests
        // names.
        assertEquals("belvirex-demo", BelvirexConfiguration.app?.shopifyStore)
        FreeGiftRepository.hashCode() // it observes the discount codes from the main thread, as the app's start leaves it
    }

    /**
     * Every screen built by launch, torn down newest first in stop().
     */
    protected val activities = mutableListOf<ActivityController<out Activity>>()

    /** Builds a screen that the test's end destroys (its view model's work stops with it). */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { activities += it }

    @After
    fun stop() {
        // Newest first, so a screen goes before the one that started it; runCatching keeps one
        // screen's failing teardown from skipping the rest.
        activities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The repositories are singletons shared across test classes, so every field a test sets
        // is reset here.
        CheckoutRepository.clear()
        CheckoutRepository.updateCreditCard(null)
        CheckoutRepository.totalDiscountCodeDiscount = null
        CheckoutRepository.totalGiftCard = null
        CartRepository.clear()
        idle() // a value posted but not delivered when the test ends would stop that LiveData for the rest of the JVM
        // The server closes last, after the pending main-thread work that could still call it has
        // run.
        server.close()
    }

    /**
     * Fails unless the id matches exactly one product and the variant id, compared as a string, is
     * among its variants.
     */
    protected fun cartItem(productId: String, variantId: String, count: Int): CartItem {
        val product = onIo { ShopifyProductsDataSource.findProductsById(listOf(productId)) }.single()
        return CartItem(product, product.variantsObjects!!.first { it.id.toString() == variantId }, count)
    }

    /** A native checkout for the cart (2 × T-shirt S at $20.00) with a US shipping address, as the cart and address screens leave it. */
    protected fun nativeCheckout(vararg items: CartItem = arrayOf(cartItem("gid://shopify/Product/1001", "gid://shopify/ProductVariant/2001", 2))) {
        // Setting the products posts to the cart's observers; idle delivers that before the
        // checkout is built from the cart.
        CartRepository.products = items.toList()
        idle()
        // The factory must pick the Shopify checkout data source for this cart, or the test fails
        // here.
        CheckoutRepository.checkoutDataSource = CheckoutDataSourceFactory.dataSourceForCart(CartRepository.products)
        assertEquals(ShopifyCheckoutDataSource, CheckoutRepository.checkoutDataSource)
        // The checkout must exist before the customer address is added to it; each call blocks
        // until it is done.
        onIo { CheckoutRepository.createCheckout() }
        onIo { CheckoutRepository.updateCheckoutForCustomer(address) }
    }

    /** The abandoned-checkout route: the use case picks the destination and the navigator starts its screen. */
    protected fun openFromRoute(paymentType: PaymentType): Intent {
        val navigation = onIo { GetCheckoutDestinationUseCase()(paymentType) }
        val host = launch(Activity::class.java).setup().get()
        CheckoutNavigator.openCheckout(host, navigation)
        shadowOf(host).nextStartedActivity // Robolectric lists each start twice: as started and as started for a result
        // The intent started for a result is the one the destination screen is launched with.
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    /**
     * Opens the native card checkout through the same route as an abandoned checkout and asserts
     * it lands on CheckoutActivity.
     */
    protected fun openCheckout(): CheckoutActivity {
        val intent = openFromRoute(PaymentType.NATIVE_CREDIT_CARD)
        assertEquals(CheckoutActivity::class.java.name, intent.component!!.className)
        return launch(CheckoutActivity::class.java, intent).setup().get()
    }

    /**
     * Null until the view model posts its items, and also when they hold no summary or more than
     * one.
     */
    protected fun summary(activity: CheckoutActivity): CheckoutItem.Summary? =
        ViewModelProvider(activity)[CheckoutViewModel::class.java].checkoutItemsLiveData.value?.filterIsInstance<CheckoutItem.Summary>()?.singleOrNull()

    /**
     * The product list is cut out so failure messages stay short.
     */
    protected fun summaryText(activity: CheckoutActivity) = summary(activity).toString().replace(Regex("products=\\[.*?\\], "), "")

    /**
     * The returned card screen is finishing when the card was accepted and still open when it was
     * refused.
     */
    protected fun enterCard(activity: CheckoutActivity, number: String): CreditCardActivity {
        activity.addCreditCardClicked()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val cardActivity = launch(CreditCardActivity::class.java, intent).setup().get()
        val form = cardActivity.findViewById<CreditCardForm>(R.id.creditCardForm)
        // Number, expiry and CVV go into the form's first three fields, in that order.
        listOf(number, "12/30", "123").forEachIndexed { i, text -> (form.getChildAt(i) as EditText).setText(text) }
        cardActivity.findViewById<android.view.View>(R.id.addCreditCardButton).performClick()
        // Lets an accepted card reach the repository and the checkout before the caller checks.
        idle()
        return cardActivity
    }

    /** Pays by card and returns the processing screen the checkout starts. */
    protected fun pay(activity: CheckoutActivity): ProcessingActivity {
        assertTrue(enterCard(activity, "4242 4242 4242 4242").isFinishing)
        onIo { CheckoutRepository.updateBillingAddress(address) } // what the billing address screen does
        // If submit never becomes enabled, the message shows the loading flag and the shipping
        // country check.
        assertTrue("${CheckoutRepository.checkoutLoadingLiveData.value} ${CheckoutRepository.validateShippingCountry("US")}",
            idleUntil { activity.findViewById<android.view.View>(R.id.submitOrder).isEnabled })
        activity.findViewById<android.view.View>(R.id.submitOrder).performClick()
        // The order is placed asynchronously; the processing screen is started for a result only
        // once that returns.
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ProcessingActivity::class.java.name, intent.component!!.className)
        return launch(ProcessingActivity::class.java, intent).setup().get()
    }
}
