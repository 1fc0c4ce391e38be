/*
 * Runs the customer's token refresh for new customer accounts from end to end. The app starts on
 * the stub server with a newCustomerAccount integration, and the refresh loads a hidden web view.
 * The test then acts as the refresh page and posts a session message through the JavaScript
 * interface that web view registered. FlagService makes LDClient report the new-customer-accounts
 * flag as on. PageWebView keeps each object passed to addJavascriptInterface in a companion list
 * the test can reach. The test waits until UserRepository holds the customer, then checks the new
 * access token.
 */
package co.belvirex.app.backgroundservice

import co.belvirex.app.appSettings
import co.belvirex.app.idleUntil
import co.belvirex.app.startAppOnStandIn
import android.webkit.WebView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonui.helpers.CustomBlockJavascriptInterface
import com.google.firebase.provider.FirebaseInitProvider
import com.launchdarkly.sdk.android.LDClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** The customer's token refresh (new customer accounts) through the background web bridge's hidden web view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackgroundTokenRefreshTest.FlagService::class, BackgroundTokenRefreshTest.PageWebView::class], instrumentedPackages = ["com.launchdarkly.sdk.android"])
class BackgroundTokenRefreshTest {

    /** The feature-flag service: new customer accounts are on. */
    @Implements(LDClient::class)
    class FlagService {
        /**
         * Returns true for that one key, and the caller's default for any other key.
         */
        @Implementation
        fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flagKey == "is-new-customer-accounts-enabled" || defaultValue
    }

    /** Keeps the JavaScript interfaces a web view is given, for the page to call. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        @Implementation
        override fun addJavascriptInterface(obj: Any, interfaceName: String) {
            // The shadow's own handling runs first, so the web view still behaves as Robolectric's
            // ShadowWebView does.
            super.addJavascriptInterface(obj, interfaceName)
            interfaces += obj
        }

        companion object {
            /**
             * Held in the companion because the test never holds the shadow instance. Nothing here
             * clears it, so single() below expects exactly one interface to have been added.
             */
            val interfaces = mutableListOf<Any>()
        }
    }

    @Test
    fun sessionThePageSends_isStoredAsTheCustomersSession() {
        // Sets up Firebase's init content provider under this authority before the app object is
        // used.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "co.belvirex.app.firebaseinitprovider")
        val app = BelvirexBaseApplication.getInstance()
        val refreshUrl = "https://belvirex-demo.myshopify.com/account/refresh"
        // The edit adds the integration to the app settings the server serves, with the same
        // refresh URL passed to refreshToken below. use closes the server when the block ends.
        startAppOnStandIn { data ->
            val settings = data.appSettings()
            settings["integrations"] = listOf(
                mapOf(
                    "name" to "newCustomerAccount", "enabled" to true, "refreshTokenURL" to refreshUrl,
                    "loginURL" to "https://belvirex-demo.myshopify.com/account/login",
                    "accountURL" to "https://belvirex-demo.myshopify.com/account",
                )
            )
        }.use {
            app.refreshToken(refreshUrl)
            // The refresh does not finish within the call, so waiting for the interface makes sure
            // the page bridge exists before a message is posted.
            idleUntil { PageWebView.interfaces.isNotEmpty() }
            // what the refresh page posts once Shopify has given it the new tokens
            val expiresAt = System.currentTimeMillis() + 3_600_000
            (PageWebView.interfaces.single() as CustomBlockJavascriptInterface).postMessage(
                """{"id":"r1","type":"action","name":"customer/session/set","data":{"customerSession":{""" +
                    """"customerAccessToken":{"access_token":"shcat_demo_jane","expires_at":$expiresAt,"refresh_token":"shcrt_demo_jane"}}}}"""
            )
            // Waits for the customer, which the assertions below need, before it checks the stored
            // token.
            idleUntil { UserRepository.belvirexCustomer != null }

            assertEquals("jane@belvirex.example", UserRepository.belvirexCustomer?.email)
            assertEquals("shcat_demo_jane", UserRepository.userTokens?.newCustomerAccessToken?.accessToken)
            // The refresh must end with the repository no longer marked as refreshing.
            assertFalse(UserRepository.isRefreshing)
        }
    }
}
