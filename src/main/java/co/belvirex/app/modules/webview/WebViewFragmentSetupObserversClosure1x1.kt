/*
 * Writes each Boolean it receives into the bound mutable property, serving as an observer
 * callback.
 */
package co.belvirex.app.modules.webview

import kotlin.reflect.KMutableProperty0

internal class WebViewFragmentSetupObserversClosure1x1(
    private val receiver: KMutableProperty0<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.set(p1)
    }
}
