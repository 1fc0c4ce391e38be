/*
 * Each of the three callbacks answers the page's request at once, so none is left waiting for a
 * user response.
 */
package co.belvirex.app.modules.backgroundservice

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import co.belvirex.commondomain.interfaces.WebChromeClientListener

/** The background web bridge has no screen: it shows no file chooser and grants no permission. */
internal class BackgroundWebBridgeInvokeListenerClosure1x1 : WebChromeClientListener {

    /**
     * Returning false reports that the chooser was not handled, and filePathCallback is never
     * called.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean = false

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // The second false denies access, and the third stops the answer from being retained, so
        // the origin can ask again later.
        callback.invoke(origin, false, false)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        request.deny()
    }
}
