/*
 * Forwards each received string to the fragment's redirectToPdpObserver method.
 */
package co.belvirex.app.modules.webview

internal class WebViewFragmentSetupObserversClosure1x7(
    private val receiver: WebViewFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.redirectToPdpObserver(p1)
    }
}
