/*
 * Builds a plain-text send intent, wraps it in the system chooser with no title, and starts it
 * from the application context.
 */
package co.belvirex.app.utils.usecases

import android.app.Application
import android.content.Intent
import co.belvirex.commondomain.interfaces.ShareUseCaseInterface
import javax.inject.Inject

/**
 * Opens the system share sheet with the given text (custom-block "share" action).
 */
class ShareUseCase @Inject constructor(
    private val application: Application
) : ShareUseCaseInterface {

    override operator fun invoke(text: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(sendIntent, null).apply {
            // Starting an activity from the application context rather than from an activity
            // requires a new-task flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(chooser)
    }
}
