/*
 * Passes each received Uri on to the fragment's redirectToDeepLinkUri method, acting as a
 * callback.
 */
package co.belvirex.app.modules.webview

import android.net.Uri

internal class WebViewFragmentSetupObserversClosure1x5(
    private val receiver: WebViewFragment
) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        receiver.redirectToDeepLinkUri(p1)
    }
}
