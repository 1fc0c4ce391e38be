/*
 * Wires a WebView to one custom block. It enables JavaScript and DOM storage, registers a
 * JavaScript interface backed by the shared javascriptHandler and actionHandler, and installs
 * clients for titles, file choosers, permission prompts and tapped deep links. The uiScope made
 * here is shared with the action handler and the interface, and clear cancels it. bind swaps in
 * new listeners for both this object and the action handler.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.commonui.constants.CustomBlockWebViewClientConstants
import co.belvirex.commonui.listeners.CustomBlockListeners
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/**
 * Hosts a web-bridge page (custom block) in [webView]: the page talks to the app through
 * [CustomBlockJavascriptInterface], its actions go to [CustomBlockActionHandler] and from there to the
 * bound [CustomBlockListeners]; [variables] are handed to the page and kept up to date.
 *
 * [shouldForceUrl] loads [url] even when the web view already shows it. Links the user taps to one of
 * [deepLinkDomains] open in the app.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class CustomBlockWebViewItem(
    val blockId: String,
    val url: String,
    variables: StateFlow<Map<String, Any?>>?,
    val webView: WebView,
    shouldForceUrl: Boolean,
    private val deepLinkDomains: List<String>,
    private var listeners: CustomBlockListeners,
    val shouldShowRefreshBanner: Boolean,
    gson: Gson = Gson(),
) {

    /**
     * MainScope runs launched work on the main thread. The scope lives until clear cancels it.
     */
    private val uiScope: CoroutineScope = MainScope()

    /**
     * Built before actionHandler and the interface because both take it, so all three share one
     * handler.
     */
    private val javascriptHandler = CustomBlockJavascriptHandler(blockId, gson, JAVASCRIPT_INTERFACE_NAME)

    private val actionHandler = CustomBlockActionHandler(
        webView = webView,
        blockId = blockId,
        webBridgeReady = true,
        variables = variables,
        listener = listeners,
        uiScope = uiScope,
        gson = gson,
        javascriptHandler = javascriptHandler,
    )

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(
            CustomBlockJavascriptInterface(blockId, javascriptHandler, actionHandler, uiScope),
            JAVASCRIPT_INTERFACE_NAME
        )
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                // Only a user gesture to an HTTPS link whose host is in deepLinkDomains leaves the
                // web view. A redirect to the same host without a gesture still loads in the page.
                // Returning false lets the WebView load everything else itself.
                if (request.hasGesture() && uri.scheme == CustomBlockWebViewClientConstants.HTTPS && uri.host in deepLinkDomains) {
                    openInApp(uri)
                    return true
                }
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                title?.let { actionHandler.onTitleChange(it) }
            }

            // These callbacks read listeners when they are called, so after bind they reach the
            // new listeners.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean = listeners.webChromeClientListener.onShowFileChooser(webView, filePathCallback, fileChooserParams)

            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                listeners.webChromeClientListener.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                listeners.webChromeClientListener.onPermissionRequest(request)
            }
        }
        // Skips reloading when the view already shows url, so a reused WebView keeps its page
        // unless shouldForceUrl is true.
        if (shouldForceUrl || webView.url != url) {
            webView.loadUrl(url)
        }
    }

    fun bind(listeners: CustomBlockListeners) {
        this.listeners = listeners
        actionHandler.attach(listeners)
    }

    fun clear() {
        actionHandler.detach()
        actionHandler.clear()
        uiScope.cancel()
        webView.removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME)
    }

    private fun openInApp(uri: Uri) {
        val context = webView.context
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri)
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private companion object {
        val JAVASCRIPT_INTERFACE_NAME: String = CustomBlockJavascriptInterface::class.java.simpleName
    }
}
