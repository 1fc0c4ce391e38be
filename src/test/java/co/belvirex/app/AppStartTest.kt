package co.belvirex.app

import android.content.Intent
import android.os.Looper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.stubserver.StubServer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.provider.FirebaseInitProvider
import com.parse.ParseInstallation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.TimeUnit

/** The start the splash waits for: the real Application's start-up repository against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.PushToken::class], instrumentedPackages = ["com.google.firebase.messaging"])
class AppStartTest {

    /** Firebase Messaging's registration token (FCM hands it out through Google Play services, which are not here). */
    @Implements(FirebaseMessaging::class)
    class PushToken {
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult("fcm-token-1")
    }

    private var server: StubServer? = null

    @Before
    fun startServer() {
        // the manifest's Firebase init provider, which Robolectric does not install by itself
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "co.belvirex.app.firebaseinitprovider")
        server = StubServer.start()
    }

    @After
    fun stopServer() {
        server?.close()
    }

    private fun <T> Deferred<T>.awaitOnMainLooper(): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (!isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        @Suppress("OPT_IN_USAGE")
        return getCompleted()
    }

    private fun initialize(app: BelvirexBaseApplication) =
        CoroutineScope(Dispatchers.IO).async {
            runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) }
        }.awaitOnMainLooper()

    @Test
    fun initialize_readsTheAppConfigThemeAndShopFromTheServers() {
        val app = BelvirexBaseApplication.getInstance()

        initialize(app).getOrThrow()

        assertTrue(app.appStartUpRepository.isInitialized)
        assertEquals("belvirex-demo", BelvirexConfiguration.app?.shopifyStore)
        assertEquals("Belvirex Demo", BelvirexConfiguration.shop?.name)
        assertEquals("OpkE2OQ0Rk", app.repositoryComponent.appConfigRepository.appConfigLiveData.value?.appId)
        assertTrue(app.repositoryComponent.themesRepository.themeV1StateFlow.value != null)
        // the push token went to the back end, kept for this installation of the app
        assertEquals("fcm-token-1", server!!.registrationToken("OpkE2OQ0Rk", ParseInstallation.getCurrentInstallation().installationId))
    }

    @Test
    fun initialize_failsWhenTheServersCannotBeReached() {
        server?.close()
        server = null
        val app = BelvirexBaseApplication.getInstance()

        assertTrue(initialize(app).isFailure)
        assertFalse(app.appStartUpRepository.isInitialized)
    }
}
