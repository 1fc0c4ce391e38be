package co.belvirex.app.loyalty

import co.belvirex.app.JvmWideServices
import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.StandInCustomer
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * My Rewards on a LoyaltyLion program (the stand-in's settings and loyalty data switched to it; its own JVM, as the
 * loyalty feature's repository keeps the program it was first made with): the balance's progress towards the tier.
 */
@RunWith(RobolectricTestRunner::class)
class MyRewardsProgressTest {

    private lateinit var server: StubServer
    private val app get() = BelvirexBaseApplication.getInstance()

    @After
    fun stop() {
        UserRepository.clear()
        server.close()
    }

    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun <T> onIo(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        idle { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun loyaltyLion_showsTheProgressTowardsTheTier() {
        server = StubServer.start { data ->
            val settings = (data["app"] as MutableMap<String, Any?>)["settings"] as MutableMap<String, Any?>
            settings["integrations"] = (settings["integrations"] as List<Map<String, Any?>>).map {
                if (it["name"] != "smile-enterprise") it
                else mapOf("name" to "loyalty-lion", "enabled" to true, "tiered-points-slider" to true, "tiered-points-slider-copy" to true)
            }
            val loyalty = data["loyalty"] as MutableMap<String, Any?>
            loyalty["integration"] = "loyalty-lion"
            ((loyalty["customers"] as List<*>).first() as MutableMap<String, Any?>)["vipTierMax"] = "500.00"
        }
        JvmWideServices.blankFirebaseApp(app)
        onIo { runCatching { app.appStartUpRepository.initialize(null, null, null, Intent(app, MainActivity::class.java)) } }
        onIo { StandInCustomer.signIn() }

        val activity = Robolectric.buildActivity(MyRewardsActivity::class.java).setup().get()
        idle { activity.findViewById<ProgressBar>(R.id.progressBar) != null }
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)!!
        assertEquals(500, bar.max)
        assertEquals(120, bar.progress)
        assertEquals("Gold", activity.findViewById<TextView>(R.id.tierNameTextView)!!.text.toString())
        assertEquals("500 points", activity.findViewById<TextView>(R.id.maxProgressTextView)!!.text.toString())
    }
}
