/*
 * Passes each received Intent to the fragment's onStartIntentObserver, so it can serve as a
 * one-argument callback.
 */
package co.belvirex.app.modules.webview

import android.content.Intent

internal class WebViewFragmentSetupObserversClosure1x4(
    private val receiver: WebViewFragment
) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        receiver.onStartIntentObserver(p1)
    }
}
