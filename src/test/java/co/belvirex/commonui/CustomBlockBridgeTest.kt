/*
 * Builds a real CustomBlockWebViewItem around a WebView that records every script it evaluates.
 * The item is wired to a screen listener that records cart, discount, product and toast calls and
 * hands everything else to the app's own listener. Each test posts JSON messages through the
 * WebView's registered JavaScript interface and drains the main looper. It then checks the
 * recorded calls, started activities, repository state or the "respond" script sent back. Account
 * and wishlist tests first start the app against a server from startAppOnStandIn, then clear the
 * shared repositories and close it in finally. The last two tests call
 * CustomBlockJavascriptHandler directly.
 */
package co.belvirex.commonui

import co.belvirex.app.JvmWideServices
import co.belvirex.app.appSettings
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.backgroundservice.BackgroundTokenRefreshTest
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.helpers.CustomBlockJavascriptHandler
import co.belvirex.commonui.helpers.CustomBlockJavascriptInterface
import co.belvirex.commonui.helpers.CustomBlockWebViewItem
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.datamodel.helpers.RawIdHelper
import com.google.gson.Gson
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
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Messages a web-bridge page posts to its CustomBlockWebViewItem's JavaScript interface, through the action handler
 * to the screen's listener (cart, discount, product) and the app's own listener (wishlists, share, the customer's
 * sign-in and session), with the reply the page gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomBlockBridgeTest {

    /**
     * Holds each recorded listener method name with its arguments, in arrival order. Tests compare
     * the whole list, so both order and argument values (such as newActivity as a Boolean) matter.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Keeps every evaluated script, not only the last, so replyTo can find the reply to one
     * message id even after later scripts ran.
     */
    private val scripts = mutableListOf<String>()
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
        // The application serves as the WebView's context, and shadowOf(app) later reports the
        // activities it started.
        app = BelvirexBaseApplication.getInstance()
        JvmWideServices.blankFirebaseApp(app)
        webView = object : WebView(app) {
            // Recording and then calling super keeps the normal evaluation, so Robolectric's
            // shadow still reports lastEvaluatedJavascript.
            override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
                scripts += script
                super.evaluateJavascript(script, resultCallback)
            }
        }
        // A dynamic proxy stands in for the chrome listener: every call answers false, which is
        // ignored for methods returning nothing. It exists only so CustomBlockListeners can be
        // built.
        val chrome = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebChromeClientListener::class.java)) { _, _, _ -> false } as WebChromeClientListener
        val listeners = CustomBlockListeners(ScreenListener(app.appComponent.customBlockActionListener), chrome)
        // Building and binding the item registers the JavaScript interface on webView under the
        // name post() looks up; the allowed-host list holds the page's own host.
        CustomBlockWebViewItem("block-1", "https://belvirex-demo.myshopify.com/pages/block", null, webView, true, listOf("belvirex-demo.myshopify.com"), listeners, false)
            .bind(listeners)
    }

    private fun post(message: String) {
        (shadowOf(webView).getJavascriptInterface("CustomBlockJavascriptInterface") as CustomBlockJavascriptInterface).postMessage(message)
        // Idling runs the main-thread work the interface posts before the test asserts; work
        // finishing on other threads still needs idleUntil.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the envelope the handler parses: data is inlined as raw JSON, so callers must pass
     * valid JSON such as "{}", never a quoted string.
     */
    private fun action(id: String, name: String, data: String) = """{"id":"$id","type":"action","name":"$name","data":$data}"""

    /** The first reply the page gets to its message [id]. */
    private fun replyTo(id: String): String? {
        // Matches on the respond call's first argument, so for id "10" a script starting
        // Belvirex.mobile.respond("10" is found and replies to other ids are skipped.
        val reply = { scripts.firstOrNull { it.startsWith("Belvirex.mobile.respond(\"$id\"") } }
        idleUntil { reply() != null }
        return reply()
    }

    /** A Shopify multipass token for [email]: AES-128-CBC and HMAC-SHA256 with the halves of the secret's SHA-256. */
    private fun multipassToken(secret: String, email: String): String {
        val keys = MessageDigest.getInstance("SHA-256").digest(secret.toByteArray())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys, 0, 16, "AES")) }
        // The cipher picks a random IV, which is put in front of the ciphertext; the JSON carries
        // the email and the current instant as created_at.
        val sealed = cipher.iv + cipher.doFinal("""{"email":"$email","created_at":"${Instant.now()}"}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keys, 16, 16, "HmacSHA256")) }
        // The MAC covers the IV and ciphertext and is appended after them, and the whole is
        // encoded as URL-safe Base64.
        return Base64.getUrlEncoder().encodeToString(sealed + mac.doFinal(sealed))
    }

    @Test
    fun cartDiscountAndProductMessages_reachTheScreensListener() {
        // Add carries quantity 2. Remove gives none, and the expected call has quantity 1, so a
        // missing quantity on remove defaults to 1.
        post(action("1", "cart/add", """{"lineItems":[{"variantId":"2001","quantity":2}]}"""))
        post(action("2", "cart/remove", """{"lineItems":[{"variantId":"2001"}]}"""))
        post(action("3", "discount/apply", """{"discountCode":"SPRING10"}"""))
        // With a variant and no isRelatedProduct, newActivity is expected to be true. Message 5
        // sets isRelatedProduct true and has no variant, and is expected to give a null variant
        // with newActivity false.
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

        // Share is handled by the app's listener, not the screen's, and appears as a chooser
        // wrapping a send intent.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer SDKs; the suppression only
        // silences that warning.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Look at this tee", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unknownAction_isIgnoredWithoutReply() {
        // The handler does not know this name, so nothing may be called, started or answered.
        post(action("7", "screen/shake", "{}"))
        assertTrue(calls.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun wishlistItemAdd_addsToTheSignedInUsersListAndReplies() {
        // The lambda enables the wishlist integration in the app settings handed to the server
        // before the app starts.
        val server = startAppOnStandIn { data -> data.appSettings()["integrations"] = listOf(mapOf("name" to "belvirex-wishlist-v2", "enabled" to true)) }
        try {
            // onIo runs the suspend calls off the main thread. Sign-in comes first, because
            // keys.first() below throws unless the signed-in user already has a wishlist.
            onIo { UserRepository.authenticateUser("jane@belvirex.example", "demo-password") }
            val listId = onIo { WishlistRepository.getWishlistCache() }.keys.first()
            val product = onIo { ShopifyProductsDataSource.findProductsById(listOf("gid://shopify/Product/1001")) }.single()
            // The message carries the raw form of the first variant's id, and the cache is later
            // checked for that same value.
            val variantId = RawIdHelper.rawId(product.variantsObjects!!.first())

            post(action("8", "wishlist/item/add", """{"productId":"1001","variantId":"$variantId","wishlistId":"$listId"}"""))
            // The add finishes after post() returns, so the test waits for the reply script
            // instead of relying on post()'s idle.
            idleUntil { shadowOf(webView).lastEvaluatedJavascript != null }

            assertEquals("""Belvirex.mobile.respond("8","success",true)""", shadowOf(webView).lastEvaluatedJavascript)
            assertEquals(listOf(variantId), onIo { WishlistRepository.getWishlistCache() }[listId]!!.items.map { it.variantId })
        } finally {
            onIo { WishlistRepository.clearWishlists() }
            UserRepository.clear()
            server.close()
        }
    }

    @Test
    fun accountActions_signInAndOutAndReplyAsTheHandlerSays() {
        lateinit var secret: String
        // The secret is taken from the shop settings while the app starts, so a valid token can be
        // built from it below.
        val server = startAppOnStandIn { data -> secret = (data["shop"] as Map<*, *>)["multipassSecret"] as String }
        try {
            // This token is built with a different secret, so the expected reply is an error with
            // null data and nobody signed in.
            post(action("10", "login/multipass", """{"multipassToken":"${multipassToken("another-shops-secret", "sam@belvirex.example")}"}"""))
            assertEquals("""Belvirex.mobile.respond("10","error",null)""", replyTo("10"))
            assertNull(UserRepository.belvirexCustomer)

            post(action("11", "login/multipass", """{"multipassToken":"${multipassToken(secret, "sam@belvirex.example")}"}"""))
            val reply = replyTo("11")
            val sam = UserRepository.belvirexCustomer!!
            assertEquals("""Belvirex.mobile.respond("11","success","user - email: sam@belvirex.example, id: ${sam.id}")""", reply)
            // These tokens outlive the logout below and are reused for the storefront sign-in.
            val tokens = UserRepository.userTokens!!

            post(action("12", "app/logout", "{}"))
            assertEquals("""Belvirex.mobile.respond("12","success",true)""", replyTo("12"))
            assertNull(UserRepository.belvirexCustomer)

            post(action("13", "login/storefront",
                """{"customerAccessToken":"${tokens.customerAccessToken}","expirationDate":"${tokens.customerAccessTokenExpirationString}"}"""))
            // Only the prefix is pinned, because the customer's string form continues with fields
            // this test does not fix.
            assertTrue(replyTo("13")!!.startsWith("""Belvirex.mobile.respond("13","success",BelvirexCustomer(id=${sam.id}, email=sam@belvirex.example,"""))
        } finally {
            UserRepository.clear()
            server.close()
        }
    }

    @Test
    @Config(shadows = [BackgroundTokenRefreshTest.FlagService::class], instrumentedPackages = ["com.launchdarkly.sdk.android"])
    fun customerSession_isSetWithoutReplyAndGivenBack() {
        val server = startAppOnStandIn { data -> data.appSettings()["integrations"] = listOf(mapOf("name" to "newCustomerAccount", "enabled" to true)) }
        try {
            // what a sign-in page posts once Shopify has given it the new customer account's tokens; it gets no reply
            post(action("14", "customer/session/set", """{"customerSession":{"customerAccessToken":{"access_token":"shcat_demo_jane","expires_at":4102444800000}}}"""))
            // Setting a session sends no reply, so the test polls UserRepository until the new
            // token is stored.
            idleUntil { UserRepository.userTokens?.newCustomerAccessToken != null }
            post(action("15", "customer/session/get", "{}"))
            // The get reply echoes the same JSON object that the set message stored.
            assertEquals("""Belvirex.mobile.respond("15","success",{"customerAccessToken":{"access_token":"shcat_demo_jane","expires_at":4102444800000}})""", replyTo("15"))
            assertTrue(scripts.none { it.contains("respond(\"14\"") })
        } finally {
            UserRepository.clear()
            server.close()
        }
    }

    @Test
    fun toast_givesTheMessageWithItsType() {
        // The string "error" is expected to map to ToastType.ERROR.
        post(action("9", "app/toast", """{"message":"Added","type":"error"}"""))
        assertEquals(listOf("onToast" to listOf("block-1", "Added", ToastType.ERROR)), calls)
    }

    @Test
    fun messageOfAnotherType_isNoAction() {
        // The handler is built without any WebView, from a block id, a Gson instance and the
        // interface name.
        val javascriptHandler = CustomBlockJavascriptHandler("block-1", Gson(), "CustomBlockJavascriptInterface")
        // The type is not "action", so even a known name yields no action.
        assertNull(javascriptHandler.convertPostMessageToAction("""{"id":"4","type":"customer/session/set","name":"product/open","data":null}"""))
    }

    @Test
    fun respondScript_isAnErrorWithoutData() {
        val javascriptHandler = CustomBlockJavascriptHandler("block-1", Gson(), "CustomBlockJavascriptInterface")
        // The script ends in "success" with the given data; passing error = true, or null data,
        // makes it "error", and null data is written as null.
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}").endsWith("""respond("m1","success",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}", error = true).endsWith("""respond("m1","error",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", null).endsWith("""respond("m1","error",null)"""))
    }
}
