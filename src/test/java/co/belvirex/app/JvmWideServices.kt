package co.belvirex.app

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/** Parse and Firebase live for the whole JVM: Parse starts over on this test's stand-in server, Firebase gets a blank app. */
object JvmWideServices {

    fun restartParse() {
        val parse = com.parse.Parse::class.java
        // Parse keeps its setup for the whole JVM; destroying it lets the next start initialize it
        // afresh. A failure to destroy is ignored.
        if (parse.getDeclaredMethod("isInitialized").apply { isAccessible = true }.invoke(null) == true) {
            runCatching { parse.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null) }
        }
    }

    fun blankFirebaseApp(context: Context) {
        // Only when no app exists, as initializing the default app a second time throws.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("demo").setApiKey("demo").build())
        }
    }
}
