package co.belvirex.app

import co.belvirex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** MainActivity's start when the servers can't be reached (its own JVM: the failed start's retries outlive the test). */
@RunWith(RobolectricTestRunner::class)
class NoInternetStartTest {

    @Test
    fun start_withoutTheServers_showsTheNoInternetMessage() {
        val app = BelvirexBaseApplication.getInstance()
        // Started and closed at once, so its addresses refuse connections.
        StubServer.start().close()
        // Parse's own retries, without their waits
        Class.forName("com.parse.ParseRequest").getMethod("setDefaultInitialRetryDelay", Long::class.java).apply { isAccessible = true }.invoke(null, 1L)
        JvmWideServices.blankFirebaseApp(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The failed start ends in a toast; the wait lasts at most a minute.
        idleUntil { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.common_error_no_internet), ShadowToast.getTextOfLatestToast())
        // The home state never arrives.
        assertEquals(null, activity.viewModel.mainUIState.value.homeUIState)
    }
}
