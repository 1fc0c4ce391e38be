/*
 * Exposes a view's visibility as a Boolean property, with reads and writes both going through the
 * isVisible extension.
 */
package co.belvirex.app.modules.webview

import android.view.View
import co.belvirex.commonandroid.extensions.view.isVisible

internal class WebViewFragmentSetupObserversClosure1x2(
    private val receiver: View
 ) {
    var visible: Boolean
        get() = receiver.isVisible
        set(visible) { receiver.isVisible = visible }
}
