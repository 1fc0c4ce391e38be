/*
 * Each test starts the app on a StubServer and checks that the configured store is belvirex-demo.
 * Afterwards it clears UserRepository and closes the server. The signed-out test expects the
 * screen to start LoginActivity for a result and show no balance. The other tests go through
 * openSignedIn and then check the balance and tier, the ways-to-earn toggle, a refresh through the
 * view model and the share intent.
 */
package co.belvirex.app.loyalty

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.stubserver.StubServer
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
import org.robolectric.android.controller.ActivityController

/** The My Rewards screen of the running app against the stand-in backend (loyalty program smile-enterprise). */
@RunWith(RobolectricTestRunner::class)
class MyRewardsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = startAppOnStandIn()
        // Fails early if the app configuration did not load with the expected store.
        assertEquals("belvirex-demo", BelvirexConfiguration.app?.shopifyStore)
    }

    @After
    fun stop() {
        UserRepository.clear()
        server.close()
    }

    /**
     * setup() takes the activity through create, start and resume, and makes it visible.
     */
    private fun open(): ActivityController<MyRewardsActivity> = Robolectric.buildActivity(MyRewardsActivity::class.java).setup()

    @Test
    fun signedOut_asksToSignIn() {
        assertEquals(false, UserRepository.isUserLoggedIn())
        val activity = open().get()
        idle()

        // The first activity the screen started expecting a result; a signed-out user is sent to
        // log in.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertTrue(login.intent.component!!.className.endsWith(".account.modules.login.LoginActivity"))
        // Zero children means no balance view was added for a signed-out user.
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(R.id.balanceSectionContainer).childCount)
    }

    /** Signed in as the stand-in's customer (120 points, Gold tier), My Rewards open with its balance shown. */
    private fun openSignedIn(): MyRewardsActivity {
        onIo { co.belvirex.app.StandInCustomer.signIn() }
        val activity = open().get()
        val balance = activity.findViewById<android.view.ViewGroup>(R.id.balanceSectionContainer)!!
        // The balance view appears only after the loyalty data arrives, so the test waits for it;
        // idle() then runs what is still queued.
        idleUntil { balance.childCount > 0 }
        idle()
        return activity
    }

    private fun MyRewardsActivity.text(id: Int) = findViewById<android.widget.TextView>(id)!!.text.toString()

    @Test
    fun signedIn_showsBalanceAndTier() {
        val activity = openSignedIn()
        assertTrue(activity.text(R.id.balanceTextView).contains("120"))
        assertTrue(activity.text(R.id.tierTextView).contains("Gold"))
    }

    @Test
    fun waysToEarnExtra_expandAndCollapse() {
        val activity = openSignedIn()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // Two ways to earn show while collapsed; the expand action shows all four, and a second
        // tap goes back to two.
        assertEquals(2, list.adapter!!.itemCount)
        activity.findViewById<android.view.View>(R.id.expandActionTextView)!!.performClick()
        assertEquals(4, list.adapter!!.itemCount)
        activity.findViewById<android.view.View>(R.id.expandActionTextView)!!.performClick()
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun swipeRefresh_fetchesTheBalanceAgain() {
        val activity = openSignedIn()
        val refresh = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)!!
        val balance = activity.findViewById<android.view.ViewGroup>(R.id.balanceSectionContainer)!!
        // The current balance view is kept so a replacement can be told apart from it by identity.
        val shown = balance.getChildAt(0)
        // the pull's listener: the screen's view model fetches again
        androidx.lifecycle.ViewModelProvider(activity)[co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel::class.java].swipeRefreshTriggered()
        // Calls the view model directly, as the pull gesture's listener would, then waits until a
        // different view sits at index 0.
        assertTrue(idleUntil { balance.getChildAt(0) !== shown })
        idle()
        assertEquals(1, balance.childCount) // the new balance takes the old one's place
        // The refresh indicator is off again once the reload is done.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun share_sendsTheReferralMessage() {
        val activity = openSignedIn()
        activity.findViewById<android.view.View>(R.id.shareButton)!!.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SEND, sent.action)
        // The message carries the referral code JANE100 as the c parameter of the shop's refer
        // page.
        assertEquals("Join me at Belvirex and get 100 points: https://belvirex-demo.myshopify.com/pages/refer?c=JANE100", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
