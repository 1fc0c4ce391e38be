/*
 * A no-argument callback that calls the fragment's redirectToCollectionsObserver each time it
 * runs.
 */
package co.belvirex.app.modules.webview

internal class WebViewFragmentSetupObserversClosure1x9(
    private val receiver: WebViewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.redirectToCollectionsObserver()
    }
}
