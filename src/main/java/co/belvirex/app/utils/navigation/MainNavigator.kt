package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.belvirex.app.MainActivity

/**
 * Opens the main screen from outside an activity (a tapped push), with the push's tracking values as extras and
 * its deep link as data.
 */
object MainNavigator {

    fun openMainActivity(context: Context, tracking: HashMap<String, String>? = null, deepLink: Uri? = null) {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            tracking?.forEach { (key, value) -> putExtra(key, value) }
            deepLink?.let {
                action = Intent.ACTION_VIEW
                data = it
            }
        }
        context.startActivity(intent)
    }
}
