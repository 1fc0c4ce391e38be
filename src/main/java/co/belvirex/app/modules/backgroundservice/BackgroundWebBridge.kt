package co.belvirex.app.modules.backgroundservice

import android.content.Context
import android.webkit.WebView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.helpers.CustomBlockWebViewItem
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a page in an off-screen WebView under the "refresh" block id; invoke must run first,
 * because the lateinit fields are only assigned inside its coroutine.
 */
class BackgroundWebBridge {

    /**
     * Watchdog started by invoke; onDestroy cancels it so that a normal teardown keeps the timeout
     * from firing later.
     */
    private var refreshFailureJob: Job? = null

    private lateinit var webview: WebView

    private lateinit var customBlockWebViewItem: CustomBlockWebViewItem

    fun invoke(context: Context, url: String) {
        // The main dispatcher is used because the WebView must be created and bound on the UI
        // thread; invoke itself returns before any of this has run.
        BelvirexBaseApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
            webview = WebView(context)

            val listeners = CustomBlockListeners(
                BackgroundWebBridgeInvokeCustomerSessionListenerClosure1x1(this@BackgroundWebBridge),
                BackgroundWebBridgeInvokeListenerClosure1x1(),
                null,
            )

            customBlockWebViewItem = CustomBlockWebViewItem(
                blockId = "refresh",
                url = url,
                variables = BelvirexBaseApplication.getInstance().webBridgePagesFeature.webBridgePageCache.variables,
                webView = webview,
                shouldForceUrl = true,
                deepLinkDomains = BuildConfigUtil().deepLinkDomains,
                listeners = listeners,
                shouldShowRefreshBanner = true
            )

            // The same listeners object is passed to the constructor and to bind.
            customBlockWebViewItem.bind(listeners)

            // Tear the bridge down if the token refresh has not finished within 30 seconds
            refreshFailureJob =
                BelvirexBaseApplication.getInstance().applicationScope.launch(Dispatchers.IO) {
                    delay(30.seconds)
                    // The flag is checked once, after the full delay; if refreshing has already
                    // ended, the job finishes without doing anything.
                    if (UserRepository.isRefreshing) {
                        // A failed refresh is reported before the WebView is torn down.
                        UserRepository.refreshResult(false)
                        with(LogHelper) {
                            logError(
                                this@launch.TAG,
                                "failed to get a refreshed token within 30s"
                            )
                        }
                        // Switches back to Main because onDestroy destroys the WebView, which must
                        // happen on the UI thread.
                        withContext(Dispatchers.Main) {
                            onDestroy()
                        }
                    }
                }
        }
    }

    /**
     * If this is called before invoke's coroutine has assigned webview and customBlockWebViewItem,
     * it throws UninitializedPropertyAccessException.
     */
    fun onDestroy() {
        refreshFailureJob?.cancel()
        customBlockWebViewItem.clear()
        webview.destroy()
    }

}
