package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.app.MainActivity
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import co.belvirex.commonui.constants.IntentExtraParameters
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Opens a destination of the app config: a web one in the web view screen, an internal one (a route of the main
 * screen's navigation graph) on the main screen, which is brought forward with the route when [context] is another.
 */
object GenericNavigator : GenericNavigatorInterface {

    override fun navigateToDestination(context: Context, destination: Destination) {
        // A null or blank url ends the call without opening anything, whatever the destination
        // type.
        val url = destination.url?.takeIf { it.isNotBlank() } ?: return
        when {
            destination.type == Destination.Type.WEB -> WebViewNavigator.openWebViewActivity(context, url, "")
            // Already on the main screen, so navigate its graph directly. Otherwise CLEAR_TOP with
            // SINGLE_TOP reuses a running main screen, drops the screens above it and hands it the
            // route.
            context is MainActivity -> context.navController.navigate(url)
            else -> context.startActivity(
                Intent(context, MainActivity::class.java)
                    .putExtra(IntentExtraParameters.ROUTE, url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
