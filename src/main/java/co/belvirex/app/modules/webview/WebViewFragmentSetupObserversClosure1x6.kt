/*
 * Forwards each received string to the fragment's redirectToPlpObserver method.
 */
package co.belvirex.app.modules.webview

internal class WebViewFragmentSetupObserversClosure1x6(
    private val receiver: WebViewFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.redirectToPlpObserver(p1)
    }
}
