/*
 * Supplies the fragment's WebViewViewModel on demand. ViewModelProvider scopes it to the fragment,
 * so repeated calls return the same instance.
 */
package co.belvirex.app.modules.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class WebViewFragmentViewModelClosure2(
    private val receiver: Fragment
) : () -> WebViewViewModel {
    override fun invoke(): WebViewViewModel {
        return ViewModelProvider(receiver)[WebViewViewModel::class.java]
    }
}
