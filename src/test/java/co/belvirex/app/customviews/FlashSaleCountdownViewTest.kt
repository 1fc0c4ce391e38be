/*
 * Checks FlashSaleCountdownView's static helpers: timerState maps a sale and a time in
 * milliseconds to Pending, Countdown or End, and format prints a duration.
 */
package co.belvirex.app.customviews

import android.app.Application
import co.belvirex.app.utils.customviews.FlashSaleCountdownView
import co.belvirex.commondomain.pokos.FlashSaleData
import co.belvirex.commondomain.sealeds.FlashSaleTimerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlashSaleCountdownViewTest {

    @Test
    fun flashSaleTimer_countsDownOnlyWhileTheSaleRuns() {
        val sale = FlashSaleData(startTime = Date(1_000), endTime = Date(61_000))
        assertEquals(FlashSaleTimerState.Pending, FlashSaleCountdownView.timerState(sale, 500))
        // 11 000 lies inside 1 000 to 61 000, which leaves 61 000 − 11 000 = 50 000 ms, or 50
        // seconds.
        assertEquals(FlashSaleTimerState.Countdown(50.seconds), FlashSaleCountdownView.timerState(sale, 11_000))
        assertEquals(FlashSaleTimerState.End, FlashSaleCountdownView.timerState(sale, 61_000))
        // A null sale gives End.
        assertEquals(FlashSaleTimerState.End, FlashSaleCountdownView.timerState(null, 0))
        // 3665 s is 1 h, 1 min and 5 s, with each field padded to two digits.
        assertEquals("01:01:05", FlashSaleCountdownView.format(3665.seconds))
    }
}
