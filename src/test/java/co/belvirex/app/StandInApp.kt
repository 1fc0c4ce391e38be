package co.belvirex.app

import android.content.Intent
import android.os.Looper
import co.belvirex.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/*
 * Waits on Robolectric's main looper while the app works on its other threads (OkHttp, Dispatchers.IO), and the app's
 * start-up against the stand-in servers, shared by the app tests.
 */

/** Runs the main looper for [millis] of wall-clock time, so that what other threads post to it lands. */
fun idle(millis: Long = 300) {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        // Moves the looper's clock and then waits as long in real time, so background threads
        // progress while posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Runs the main looper until [condition] holds (at most a minute); whether it holds. */
fun idleUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 60_000
    // Gives up after a minute without throwing. Callers that need the condition check the result
    // or assert afterwards.
    while (!condition() && System.currentTimeMillis() < deadline) idle(20)
    return condition()
}

/** Runs [block] on Dispatchers.IO while the main looper runs; its result. */
fun <T> onIo(block: suspend () -> T): T {
    // A scope of its own, not tied to the test. The block's failure is rethrown by getCompleted,
    // and so is a block still running after the minute.
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    idleUntil { job.isCompleted }
    @Suppress("OPT_IN_USAGE")
    return job.getCompleted()
}

/** Starts the stand-in servers (their data changed first by [edit]) and the app's start-up against them, as the splash runs it. */
fun startAppOnStandIn(edit: (MutableMap<String, Any?>) -> Unit = {}): StubServer {
    val server = StubServer.start(edit)
    val app = BelvirexBaseApplication.getInstance()
    JvmWideServices.restartParse()
    JvmWideServices.blankFirebaseApp(app)
    // A failing start-up is ignored here; tests check its effects afterwards.
    onIo { runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) } }
    return server
}

/** The app record's settings in the stand-in's data (integrations, theme options), to change before a start. */
@Suppress("UNCHECKED_CAST")
fun MutableMap<String, Any?>.appSettings() = (this["app"] as MutableMap<String, Any?>)["settings"] as MutableMap<String, Any?>
