/*
 * Starts the web view screen for one URL; the URL and the title go in as intent extras, and a null
 * title is passed on as it is.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.commonui.constants.IntentExtraParameters

object WebViewNavigator {

    fun openWebViewActivity(context: Context, url: String, title: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra(IntentExtraParameters.URL, url)
            .putExtra(IntentExtraParameters.TITLE, title)
        context.startActivity(intent)
    }
}
