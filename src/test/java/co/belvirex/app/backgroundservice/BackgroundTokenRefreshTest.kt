package co.belvirex.app.backgroundservice

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonui.helpers.CustomBlockJavascriptInterface
import co.belvirex.stubserver.StubServer
import com.google.firebase.provider.FirebaseInitProvider
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit

/** The customer's token refresh (new customer accounts) through the background web bridge's hidden web view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackgroundTokenRefreshTest.FlagService::class, BackgroundTokenRefreshTest.PageWebView::class], instrumentedPackages = ["com.launchdarkly.sdk.android"])
class BackgroundTokenRefreshTest {

    /** The feature-flag service: new customer accounts are on. */
    @Implements(LDClient::class)
    class FlagService {
        @Implementation
        fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flagKey == "is-new-customer-accounts-enabled" || defaultValue
    }

    /** Keeps the JavaScript interfaces a web view is given, for the page to call. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        @Implementation
        override fun addJavascriptInterface(obj: Any, interfaceName: String) {
            super.addJavascriptInterface(obj, interfaceName)
            interfaces += obj
        }

        companion object {
            val interfaces = mutableListOf<Any>()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun sessionThePageSends_isStoredAsTheCustomersSession() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "co.belvirex.app.firebaseinitprovider")
        val app = BelvirexBaseApplication.getInstance()
        val refreshUrl = "https://belvirex-demo.myshopify.com/account/refresh"
        StubServer.start { data ->
            @Suppress("UNCHECKED_CAST")
            val settings = (data["app"] as MutableMap<String, Any?>)["settings"] as MutableMap<String, Any?>
            settings["integrations"] = listOf(
                mapOf(
                    "name" to "newCustomerAccount", "enabled" to true, "refreshTokenURL" to refreshUrl,
                    "loginURL" to "https://belvirex-demo.myshopify.com/account/login",
                    "accountURL" to "https://belvirex-demo.myshopify.com/account",
                )
            )
        }.use {
            val start = CoroutineScope(Dispatchers.IO).async {
                app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java))
            }
            idleUntil { start.isCompleted }

            app.refreshToken(refreshUrl)
            idleUntil { PageWebView.interfaces.isNotEmpty() }
            // what the refresh page posts once Shopify has given it the new tokens
            val expiresAt = System.currentTimeMillis() + 3_600_000
            (PageWebView.interfaces.single() as CustomBlockJavascriptInterface).postMessage(
                """{"id":"r1","type":"action","name":"customer/session/set","data":{"customerSession":{""" +
                    """"customerAccessToken":{"access_token":"shcat_demo_jane","expires_at":$expiresAt,"refresh_token":"shcrt_demo_jane"}}}}"""
            )
            idleUntil { UserRepository.belvirexCustomer != null }

            assertEquals("jane@belvirex.example", UserRepository.belvirexCustomer?.email)
            assertEquals("shcat_demo_jane", UserRepository.userTokens?.newCustomerAccessToken?.accessToken)
            assertFalse(UserRepository.isRefreshing)
        }
    }
}
