package co.belvirex.commonui

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.helpers.CustomBlockActionHandler
import co.belvirex.commonui.helpers.CustomBlockJavascriptHandler
import co.belvirex.commonui.helpers.CustomBlockJavascriptInterface
import co.belvirex.commonui.listeners.CustomBlockListeners
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Messages a web-bridge page posts, through the JavaScript interface and the action handler to the app's listener. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomBlockBridgeTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val gson = Gson()
    private val javascriptHandler = CustomBlockJavascriptHandler("block-1", gson, "CustomBlockJavascriptInterface")

    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        null
    } as T

    private fun post(message: String) {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val listeners = CustomBlockListeners(recorder<CustomBlockActionListener>(), recorder<WebChromeClientListener>())
        val webView = WebView(ApplicationProvider.getApplicationContext())
        val actionHandler = CustomBlockActionHandler(webView, "block-1", true, null, listeners, scope, gson, javascriptHandler)
        CustomBlockJavascriptInterface("block-1", javascriptHandler, actionHandler, scope).postMessage(message)
    }

    @Test
    fun productOpen_opensTheProductInANewScreenUnlessItIsARelatedProduct() {
        post("""{"id":"1","type":"action","name":"product/open","data":{"productId":"p1","variantId":"v1"}}""")
        post("""{"id":"2","type":"action","name":"product/open","data":{"productId":"p2","isRelatedProduct":true}}""")
        assertEquals(
            listOf("onProductOpen" to listOf("block-1", "p1", "v1", true), "onProductOpen" to listOf("block-1", "p2", null, false)),
            calls
        )
    }

    @Test
    fun toast_givesTheMessageWithItsType() {
        post("""{"id":"3","type":"action","name":"app/toast","data":{"message":"Added","type":"error"}}""")
        assertEquals(listOf("onToast" to listOf("block-1", "Added", ToastType.ERROR)), calls)
    }

    @Test
    fun messageOfAnotherType_isNoAction() {
        assertEquals(null, javascriptHandler.convertPostMessageToAction("""{"id":"4","type":"customer/session/set","name":"product/open","data":null}"""))
    }

    @Test
    fun respondScript_isAnErrorWithoutData() {
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}").endsWith("""respond("m1","success",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", "{}", error = true).endsWith("""respond("m1","error",{})"""))
        assertTrue(javascriptHandler.buildJavascriptRespondScript("m1", null).endsWith("""respond("m1","error",null)"""))
    }
}
