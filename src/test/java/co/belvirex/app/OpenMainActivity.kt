package co.belvirex.app

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens MainActivity with [intent] (a notification's or a link's) under Robolectric, with the stand-in server running,
 * as MainActivityTest starts it, and returns the screens it opened.
 */
fun openMainActivity(intent: Intent): List<Intent> {
    val app = BelvirexBaseApplication.getInstance()
    // Parse and Firebase are reset as in MainActivityTest's start.
    JvmWideServices.restartParse()
    JvmWideServices.blankFirebaseApp(app)
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // until its view model has handed it the intent's screen data (MainActivity.setMainScreenIntentExtrasObserver)
    idleUntil { activity.viewModel.setMainScreenIntentSingleEvent.value != null }
    // One more pass, for screens the observer starts as it handles the event.
    shadowOf(Looper.getMainLooper()).idle()
    // Drains the started activities in order, up to the first null.
    return generateSequence { shadowOf(activity).nextStartedActivity }.toList()
}
