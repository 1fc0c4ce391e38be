/*
 * Declares three callbacks with the same parameters as the file chooser, geolocation prompt and
 * permission request hooks of WebChromeClient.
 */
package co.belvirex.commondomain.interfaces

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebChromeClientListener {

    /**
     * Under the WebChromeClient contract, returning true means filePathCallback must be invoked
     * later.
     */
    fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean

    fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback)

    fun onPermissionRequest(request: PermissionRequest)

}
