package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.app.modules.backgroundwebview.BackgroundWebViewActivity
import co.belvirex.commonui.constants.IntentExtraParameters

/** Loads a page (the storefront's sign-in) in the hidden web view screen. */
object BackgroundWebViewNavigator {

    fun openBackgroundWebView(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start this screen without throwing.
        val intent = Intent(context, BackgroundWebViewActivity::class.java)
            .putExtra(IntentExtraParameters.URL, url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
