package co.belvirex.app.ugc

import co.belvirex.app.JvmWideServices
import android.content.Intent
import android.os.Looper
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Starts the stand-in server and the app's start-up against it (as MyRewardsTest does); helpers to wait on the main looper. */
abstract class StubAppTest {

    protected lateinit var server: StubServer
    protected val app: BelvirexBaseApplication get() = BelvirexBaseApplication.getInstance()

    @Before
    fun startApp() {
        server = StubServer.start()
        JvmWideServices.restartParse()
        JvmWideServices.blankFirebaseApp(app)
        onIo { runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) } }
    }

    @After
    fun stopServer() {
        idle(1000) // the app's LiveData posts land before the looper is reset (test classes share one JVM)
        server.close()
    }

    protected fun idle(millis: Long = 300) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Idles the main looper until [done] holds (at most 20 s). */
    protected fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) idle(20)
    }

    protected fun <T> onIo(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) idle(10)
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }
}
