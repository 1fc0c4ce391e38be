/*
 * Tests AppConfigService against a JDK HttpServer on a free loopback port, under Robolectric. Each
 * request's path and Accept-Language header are recorded in requests. The server answers the fixed
 * APP_CONFIG JSON with 200 only for /cdn-app-config/app-1/en, and answers anything else with 500
 * and "{}". The tests then check the parsed config and the exception that a non-200 status raises.
 */
package co.belvirex.multiplatform

import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.Navigation
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.multiplatform.services.appconfig.AppConfigService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppConfigServiceTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        // The request asserted below carries "en" in its path and "en-US" as Accept-Language, both
        // matching this default locale, which is set before every test.
        Locale.setDefault(Locale.US)
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += "${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Accept-Language")}"
            // Only this exact path succeeds, so fetching "other-app" gets the 500 that the second
            // test relies on.
            val ok = exchange.requestURI.path == "/cdn-app-config/app-1/en"
            val body = (if (ok) APP_CONFIG else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (ok) 200 else 500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * The trailing slash matters: the recorded path shows the service appending
     * cdn-app-config/<appId>/<language> to this base.
     */
    private fun service() = AppConfigService("http://127.0.0.1:${server.address.port}/")

    @Test
    fun fetchAppConfig_readsTheConfigAndItsPageOverrides() = runBlocking {
        val config = service().fetchAppConfig("app-1")

        // Exactly one request is made, and the second word of each entry is the Accept-Language
        // header.
        assertEquals(listOf("/cdn-app-config/app-1/en en-US"), requests)
        assertEquals("app-1", config.appId)
        assertEquals(Navigation.NavType.TABBAR, config.navigation.type)
        assertEquals(Destination(Destination.Type.INTERNAL, "home"), config.navigation.data?.items?.single()?.destination)
        // The JSON key is "flags", and the unknown "someNewFlag" must not break parsing.
        assertEquals(true, config.featureFlags?.isCartUserGated)
        // the JSON pageType picks the page class; a type the app does not know is kept as an UnknownPage
        val pages = config.corePageOverrides!!.toMap()
        // The keys are the pages' ids, not the JSON keys "cart" and "home", and comparing lists
        // also fixes their order.
        assertEquals(listOf("p-new", "p-cart"), pages.keys.toList())
        assertEquals("https://shop.test/cart", (pages["p-cart"] as Pages.PhoenixPage).data?.contentUrl)
        assertTrue(pages["p-new"] is Pages.UnknownPage)
        // The unknown page exposes a null pageType, even though its JSON says "some-new-page".
        assertEquals(null, pages["p-new"]?.pageType)
    }

    @Test
    fun fetchAppConfig_throwsOnAnErrorStatus() = runBlocking {
        try {
            service().fetchAppConfig("other-app")
            // fail throws an AssertionError, which is an Error rather than an Exception, so the
            // catch below does not swallow it.
            fail("no exception")
        } catch (e: Exception) {
            assertEquals("Error response code: 500", e.message)
        }
    }

    /**
     * The "home" entry lists id before pageType and carries data no page class knows; the first
     * test expects it to become an UnknownPage.
     */
    private companion object {
        const val APP_CONFIG = """{
            "appId": "app-1",
            "navigation": {"type": "tabbar", "data": {"items": [
                {"title": "Home", "destination": {"type": "internal", "url": "home"}}]}},
            "flags": {"isCartUserGated": true, "someNewFlag": 1},
            "corePageOverrides": {
                "cart": {"pageType": "phoenix-page", "id": "p-cart", "data": {"contentUrl": "https://shop.test/cart"}},
                "home": {"id": "p-new", "pageType": "some-new-page", "data": {"x": 1}}
            }
        }"""
    }
}
