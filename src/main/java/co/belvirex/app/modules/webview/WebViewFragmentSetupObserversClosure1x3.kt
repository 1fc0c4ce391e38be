/*
 * Forwards each received pair of a string and a string-to-string map to the fragment's
 * loadUrlWithHeadersObserver method.
 */
package co.belvirex.app.modules.webview

import kotlin.Pair

internal class WebViewFragmentSetupObserversClosure1x3(
    private val receiver: WebViewFragment
) : (Pair<String, Map<String, String>>) -> Unit {
    override fun invoke(p1: Pair<String, Map<String, String>>) {
        receiver.loadUrlWithHeadersObserver(p1)
    }
}
