/*
 * Shows a web page inside a toolbar activity. On creation it reads the url, headers, title and
 * showPageTitle extras from the launching intent, places a WebViewFragment in the container and
 * colours the toolbar. Subclasses can override setupUrl to change how the page is shown, and
 * TitleListener lets other code retitle the toolbar later.
 */
package co.belvirex.app.modules.webview

import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.databinding.ActivityWebViewBinding
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.setupToolbarTitle
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.listeners.TitleListener

open class WebViewActivity : BaseToolbarActivity(), TitleListener {

    /**
     * Valid only once onCreate has inflated it, so setupView must run after that.
     */
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    override fun onSetTitle(title: String) {
        setupToolbarTitle(title)
    }

    private fun setupView() {
        // A missing headers extra, or one that is not a HashMap, falls back to an empty map.
        val headers = intent.extras?.get("headers") as? HashMap<String, String> ?: hashMapOf()
        // Without a url extra no fragment is added, but the toolbar is still set up.
        intent.getStringExtra("url")?.let { setupUrl(it, headers) }

        setupToolbar(binding.toolbar, intent.getStringExtra("title"))
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()
    }

    open fun setupUrl(url: String, headers: HashMap<String, String>) {
        val showPageTitle = intent.getBooleanExtra("showPageTitle", false)

        val fragment = WebViewFragment.newInstance(url, showPageTitle)
        // replace removes any fragment already in the container before adding the new one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.webview_activity_container, fragment)
            .commit()
    }

}
