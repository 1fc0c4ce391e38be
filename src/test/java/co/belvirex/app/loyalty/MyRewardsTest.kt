package co.belvirex.app.loyalty

import android.content.Intent
import android.os.Looper
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.stubserver.StubServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** The My Rewards screen of the running app against the stand-in backend (loyalty program smile-enterprise). */
@RunWith(RobolectricTestRunner::class)
class MyRewardsTest {

    private lateinit var server: StubServer
    private val app get() = BelvirexBaseApplication.getInstance()

    @Before
    fun start() {
        server = StubServer.start()
        // Parse and Firebase live for the whole JVM: Parse starts over on this start's server, Firebase gets a blank app
        val parse = com.parse.Parse::class.java
        if (parse.getDeclaredMethod("isInitialized").apply { isAccessible = true }.invoke(null) == true) {
            runCatching { parse.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null) }
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("demo").setApiKey("demo").build())
        }
        onIo { runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) } }
        assertEquals("belvirex-demo", BelvirexConfiguration.app?.shopifyStore)
    }

    @After
    fun stop() {
        server.close()
    }

    private fun idle(millis: Long = 300) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun <T> onIo(block: suspend () -> T): T = on(Dispatchers.IO, block)

    private fun <T> on(dispatcher: kotlinx.coroutines.CoroutineDispatcher, block: suspend () -> T): T {
        val job = CoroutineScope(dispatcher).async { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) idle(10)
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    private fun open(): ActivityController<MyRewardsActivity> = Robolectric.buildActivity(MyRewardsActivity::class.java).setup()

    @Test
    fun signedOut_asksToSignIn() {
        assertEquals(false, UserRepository.isUserLoggedIn())
        val activity = open().get()
        idle()

        val login = shadowOf(activity).nextStartedActivityForResult
        assertTrue(login.intent.component!!.className.endsWith(".account.modules.login.LoginActivity"))
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(R.id.balanceSectionContainer).childCount)
    }
}
