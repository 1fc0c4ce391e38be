package co.belvirex.commonui

import co.belvirex.app.JvmWideServices
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.helpers.CustomBlockJavascriptHandler
import co.belvirex.commonui.helpers.CustomBlockJavascriptInterface
import co.belvirex.commonui.helpers.CustomBlockWebViewItem
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.stubserver.StubServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * Messages a web-bridge page posts to its CustomBlockWebViewItem's JavaScript interface, through the action handler
 * to the screen's listener (cart, discount, product) and the app's own listener (wishlists, share), with the reply
 * the page gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomBlockBridgeTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var app: BelvirexBaseApplication
    private lateinit var webView: WebView

    /** The hosting screen's listener: records what it is asked; the rest goes to the app's own listener. */
    private inner class ScreenListener(appListener: CustomBlockActionListener) : CustomBlockActionListener by appListener {
        override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {
            calls += "onProductOpen" to listOf(blockId, productRawId, variantRawId, newActivity)
        }
        override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
            calls += "onAddCartItems" to listOf(blockId, cartItems)
        }
        override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
            calls += "onRemoveCartItems" to listOf(blockId, cartItems)
        }
        override fun onApplyDiscount(blockId: String, discountCode: String) {
            calls += "onApplyDiscount" to listOf(blockId, discountCode)
        }
        override fun onToast(blockId: String, message: String, messageType: ToastType) {
            calls += "onToast" to listOf(blockId, message, messageType)
        }
    }

    @Before
    fun host() {
        app = BelvirexBaseApplication.getInstance()
        JvmWideServices.blankFirebaseApp(app)
        webView = WebView(app)
        val chrome = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebChromeClientListener::class.java)) { _, _, _ -> false } as WebChromeClientListener
        val listeners = CustomBlockListeners(ScreenListener(app.appComponent.customBlockActionListener), chrome)
        CustomBlockWebViewItem("block-1", "https://belvirex-demo.myshopify.com/pages/block", null, webView, true, listOf("belvirex-demo.myshopify.com"), listeners, false)
            .bind(listeners)
    }

    private fun post(message: String) {
        (shadowOf(webView).getJavascriptInterface("CustomBlockJavascriptInterface") as CustomBlockJavascriptInterface).postMessage(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun action(id: String, name: String, data: String) = """{"id":"$id","type":"action","name":"$name","data":$data}"""

    private fun <T> onIo(block: suspend () -> T): T {
        val deferred = CoroutineScope(Dispatchers.IO).async { block() }
        while (!deferred.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        @Suppress("OPT_IN_USAGE")
        return deferred.getCompleted()
    }

    @Test
    fun cartDiscountAndProductMessages_reachTheScreensListener() {
        post(action("1", "cart/add", """{"lineItems":[{"variantId":"2001","quantity":2}]}"""))
        post(action("2", "cart/remove", """{"lineItems":[{"variantId":"2001"}]}"""))
        post(action("3", "discount/apply", """{"discountCode":"SPRING10"}"""))
        post(action("4", "product/open", """{"productId":"p1","variantId":"v1"}"""))
        post(action("5", "product/open", """{"productId":"p2","isRelatedProduct":true}"""))

        assertEquals(
            listOf(
                "onAddCartItems" to listOf("block-1", listOf(CustomBlockCartItem("2001", 2, emptyList(), ""))),
                "onRemoveCartItems" to listOf("block-1", listOf(CustomBlockCartItem("2001", 1, emptyList(), ""))),
                "onApplyDiscount" to listOf("block-1", "SPRING10"),
                "onProductOpen" to listOf("block-1", "p1", "v1", true),
                "onProductOpen" to listOf("block-1", "p2", null, false),
            ),
            calls
        )
        // these actions get no reply
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun share_opensTheSystemShareSheetWithTheText() {
        post(action("6", "app/share", """{"text":"Look at this tee"}"""))

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Look at this tee", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unknownAction_isIgnoredWithoutReply() {
        post(action("7", "screen/shake", "{}"))
        assertTrue(calls.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun wishlistItemAdd_addsToTheSignedInUsersListAndReplies() {
        val server = StubServer.start()
        try {
            onIo { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) }
            val config = BelvirexConfiguration.app!!
            val localWishlist = JsonObject().apply {
                addProperty("name", "belvirex-wishlist-v2")
                addProperty("enabled", true)
            }
            BelvirexConfiguration.app = config.copy(settings = config.settings!!.copy(integrationsJsons = listOf(localWishlist)))
            onIo { UserRepository.authenticateUser("jane@belvirex.example", "demo-password") }
            val listId = onIo { WishlistRepository.getWishlistCache() }.keys.first()
            val product = onIo { ShopifyProductsDataSource.findProductsById(listOf("gid://shopify/Product/1001")) }.single()
            val variantId = RawIdHelper.rawId(product.variantsObjects!!.first())

            post(action("8", "wishlist/item/add", """{"productId":"1001","variantId":"$variantId","wishlistId":"$listId"}"""))
            val deadline = System.currentTimeMillis() + 30_000
            while (shadowOf(webView).lastEvaluatedJavascript == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
            }

            assertEquals("""Belvirex.mobile.respond("8","success",true)""", shadowOf(webView).lastEvaluatedJavascript)
            assertEquals(listOf(variantId), onIo { WishlistRepository.getWishlistCache() }[listId]!!.items.map { it.variantId })
        } finally {
            onIo { WishlistRepository.clearWishlists() }
            UserRepository.clear()
            server.close()
        }
    }

    @Test
    fun toast_givesTheMessageWithItsType() {
        post(action("9", "app/toast", """{"message":"Added","type":"error"}"""))
        assertEquals(listOf("onToast" to listOf("block-1", "Added", ToastType.ERROR)), calls)
    }

    @Test
    fun messageOfAnotherType_isNoAction() {
        val javascriptHandler = CustomBlockJavascriptHandler("block-1", Gson(), "CustomBlockJavascriptInterface")
        assertNull(javascriptHandler.convertPostMessageToAction("""{"id":"4","type":"customer/session/set","name":"product/open","data":null}"""))
    }

    @Test
    fun respondScript_isAnErrorWithoutData() {
        val javascriptHandler = CustomBlockJavascriptHandler("block-1", Gson(), "CustomBlockJavascriptInterface")
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}").endsWith("""respond("m1","success",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}", error = true).endsWith("""respond("m1","error",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", null).endsWith("""respond("m1","error",null)"""))
    }
}
