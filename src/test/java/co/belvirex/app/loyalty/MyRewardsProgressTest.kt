/*
 * Starts the app on a StubServer whose data the lambda edits first. It swaps the smile-enterprise
 * integration for an enabled loyalty-lion one with the tiered points slider, points the loyalty
 * data at loyalty-lion and sets the first customer's vipTierMax to 500.00. With that customer
 * signed in on the IO path, the test opens MyRewardsActivity. Once the progress bar exists, it
 * checks the bar, the tier name and the maximum text.
 */
package co.belvirex.app.loyalty

import co.belvirex.app.appSettings
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import android.widget.ProgressBar
import android.widget.TextView
import co.belvirex.app.StandInCustomer
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * My Rewards on a LoyaltyLion program (the stand-in's settings and loyalty data switched to it; its own JVM, as the
 * loyalty feature's repository keeps the program it was first made with): the balance's progress towards the tier.
 */
@RunWith(RobolectricTestRunner::class)
class MyRewardsProgressTest {

    private lateinit var server: StubServer

    @After
    fun stop() {
        // Clears the signed-in user held by UserRepository as well as closing the server.
        UserRepository.clear()
        server.close()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun loyaltyLion_showsTheProgressTowardsTheTier() {
        server = startAppOnStandIn { data ->
            val settings = data.appSettings()
            // Every other integration is kept as it is; only the smile-enterprise entry is
            // replaced.
            settings["integrations"] = (settings["integrations"] as List<Map<String, Any?>>).map {
                if (it["name"] != "smile-enterprise") it
                else mapOf("name" to "loyalty-lion", "enabled" to true, "tiered-points-slider" to true, "tiered-points-slider-copy" to true)
            }
            val loyalty = data["loyalty"] as MutableMap<String, Any?>
            loyalty["integration"] = "loyalty-lion"
            ((loyalty["customers"] as List<*>).first() as MutableMap<String, Any?>)["vipTierMax"] = "500.00"
        }
        onIo { StandInCustomer.signIn() }

        val activity = Robolectric.buildActivity(MyRewardsActivity::class.java).setup().get()
        idleUntil { activity.findViewById<ProgressBar>(R.id.progressBar) != null }
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)!!
        // The bar's maximum follows vipTierMax of 500.00, and its progress is the customer's
        // balance of 120.
        assertEquals(500, bar.max)
        assertEquals(120, bar.progress)
        assertEquals("Gold", activity.findViewById<TextView>(R.id.tierNameTextView)!!.text.toString())
        assertEquals("500 points", activity.findViewById<TextView>(R.id.maxProgressTextView)!!.text.toString())
    }
}
