/*
 * A no-argument callback that calls the fragment's onFinishActivityObserver each time it runs.
 */
package co.belvirex.app.modules.webview

internal class WebViewFragmentSetupObserversClosure1x8(
    private val receiver: WebViewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.onFinishActivityObserver()
    }
}
