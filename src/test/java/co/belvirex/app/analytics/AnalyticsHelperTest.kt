/*
 * Checks that AnalyticsHelper forwards app events to the analytics managers it is given, and that
 * it honours the user's tracking opt-out. Before each test the helper's managers are replaced with
 * one RecordingManager, which keeps every tracked event with its parameters and every opt-out flag
 * it receives. After each test the clients are reset, because they are set on the helper's class
 * and would otherwise carry into later tests. Each test calls the helper's log methods and then
 * reads the recording's lists.
 */
package co.belvirex.app.analytics

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCase
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {

    /**
     * Sends nothing anywhere and only appends each call in call order, so a test can check both
     * which events arrived and their order.
     */
    private class RecordingManager : AnalyticsManagerInterface {
        val events = mutableListOf<Pair<AnalyticsEvents, Map<String, Any>>>()
        val optOuts = mutableListOf<Boolean>()

        override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
            events += event to parameters
        }

        override fun setIsOptedOutOfTracking(isOptedOut: Boolean) {
            optOuts += isOptedOut
        }
    }

    private val manager = RecordingManager()
    private val helper = AnalyticsHelper(appId = "app", application = RuntimeEnvironment.getApplication())

    @Before
    fun useTheRecordingManager() = AnalyticsHelper.setClients(listOf(manager))

    @After
    fun reset() = AnalyticsHelper.resetClients()

    @Test
    fun appEvents_reachTheManagersAsTheirTrackedEvent_withTheirAttributes() {
        helper.logInApReviewPrompted(true)
        helper.logProductBlockClicked(
            BlockAnalytics(type = "banner", destination = "https://shop.test/sale", index = "2", multiblockName = "Home")
        )

        // The recorded events must be exactly these two, in the order the log methods were called.
        assertEquals(
            listOf(AnalyticsEvents.IN_APP_REVIEW_PROMPTED_EVENT, AnalyticsEvents.PRODUCT_PROMOTION_TAPPED),
            manager.events.map { it.first }
        )
        // The first event's attribute map holds the boolean given to the prompt log, under its
        // display key.
        assertEquals(true, manager.events[0].second["In-App review prompted"])
        val block = manager.events[1].second
        assertEquals("banner", block["Block Type"])
        assertEquals("2", block["Block Index"])
        assertEquals("Home", block["Multi Block Name"])
    }

    @Test
    fun optingOut_keepsThirdPartyManagersQuiet_untilTheUserOptsBackIn() {
        val toggleTracking = ToggleUserTrackingUseCase(PreferencesHelper.getInstance(), helper)

        // While the user is opted out, the test expects neither the event nor an opt-out call to
        // reach this manager.
        toggleTracking(true)
        helper.logSignInSignUp()
        assertTrue(manager.events.isEmpty())
        assertTrue(manager.optOuts.isEmpty())

        // Opting back in must reach the manager as one false flag, and only the sign-in logged
        // after it is recorded.
        toggleTracking(false)
        helper.logSignInSignUp()
        assertEquals(listOf(false), manager.optOuts)
        assertEquals(listOf(AnalyticsEvents.SIGNIN_SIGNUP), manager.events.map { it.first })
    }
}
