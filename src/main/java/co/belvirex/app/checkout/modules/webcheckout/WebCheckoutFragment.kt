package co.belvirex.app.checkout.modules.webcheckout

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.webview.WebViewFragment

/** The web view of the store's checkout: each page start goes to [WebCheckoutViewModel] (thank-you page detection). */
class WebCheckoutFragment : WebViewFragment() {

    private val webCheckoutViewModel by lazy { ViewModelProvider(requireActivity())[WebCheckoutViewModel::class.java] }

    override fun onPageStarted(url: String?) = webCheckoutViewModel.onPageStarted(url)

    companion object {
        fun newInstance(url: String, headers: HashMap<String, String>) = WebCheckoutFragment().apply {
            arguments = bundleOf(WebViewFragment.URL_KEY to url, WebViewFragment.HEADERS_KEY to headers)
        }
    }
}
