package co.belvirex.app.subscriptions

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.subscriptions.modules.subscriptions.SubscriptionsActivity
import co.belvirex.app.subscriptions.utils.adapters.SubscriptionsAdapter
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubserver.StubServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.recyclerview.widget.RecyclerView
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
import java.util.concurrent.TimeUnit

/** The subscriptions screens of the running app against the stand-in backend's Recharge functions, signed in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private lateinit var server: StubServer
    private val app get() = BelvirexBaseApplication.getInstance()

    @Before
    fun start() {
        server = StubServer.start()
        val parse = com.parse.Parse::class.java
        if (parse.getDeclaredMethod("isInitialized").apply { isAccessible = true }.invoke(null) == true) {
            runCatching { parse.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null) }
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("demo").setApiKey("demo").build())
        }
        onIo { runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) } }
    }

    @After
    fun stop() {
        UserRepository.clear()
        server.close()
    }

    /** Under Robolectric Retrofit answers auth_identifyUser off the main thread, where the app sets LiveData: lift that check meanwhile. */
    private fun signIn(email: String = "jane@belvirex.example") {
        val default = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        try {
            onIo { UserRepository.authenticateUser(email, "demo-password") }
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        assertTrue(UserRepository.isUserLoggedIn())
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun <T> onIo(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("a call") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    private fun listScreen(): SubscriptionsActivity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()

    private fun SubscriptionsActivity.items(): List<SubscriptionItem> =
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as SubscriptionsAdapter).items

    @Test
    fun list_groupsActiveAndInactiveSubscriptions() {
        signIn()
        val screen = listScreen()
        waitFor("the list") { screen.items().isNotEmpty() }

        val items = screen.items()
        assertEquals(R.string.active_section_title, (items[0] as SubscriptionItem.Header).titleRes)
        assertEquals(7101, (items[1] as SubscriptionItem.Cell).subscription.id)
        assertEquals(R.string.inactive_section_title, (items[2] as SubscriptionItem.Header).titleRes)
        assertEquals(7102, (items[3] as SubscriptionItem.Cell).subscription.id)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptySubscriptionsLayout).visibility)
    }
}
