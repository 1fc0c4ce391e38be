/*
 * Checks the timing rule of ViewHolderImpressionMonitor using real sleeps. An item attached on a
 * resumed screen and visible past minimumMillisVisible logs exactly one impression. Pausing or
 * detaching before that threshold logs none. Each item counts in an AtomicInteger so the count
 * stays correct even if logImpression runs on another thread.
 */
package co.belvirex.commonui

import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ViewHolderImpressionMonitorTest {

    private class Item : ViewHolderImpression {
        val impressions = AtomicInteger()
        override fun logImpression() {
            impressions.incrementAndGet()
        }
    }

    @Test
    fun impression_isLoggedOnceWhenShownLongEnoughOnAResumedScreen() {
        val monitor = ViewHolderImpressionMonitor(minimumMillisVisible = 40L)
        val item = Item()
        monitor.onViewAttachedToWindow(item)
        monitor.onResume()
        // 300 ms is well past the 40 ms threshold, yet exactly 1 is expected, not one impression
        // per elapsed interval.
        Thread.sleep(300)
        assertEquals(1, item.impressions.get())
        monitor.onPause()
    }

    @Test
    fun impression_isNotLoggedWhileTheScreenIsPausedOrAfterDetach() {
        val monitor = ViewHolderImpressionMonitor(minimumMillisVisible = 40L)
        val paused = Item()
        // This item is attached before onResume and is then paused before 40 ms pass.
        monitor.onViewAttachedToWindow(paused)
        val detached = Item()
        monitor.onResume()
        monitor.onViewAttachedToWindow(detached)
        // This item is detached right after attaching, well under the threshold.
        monitor.onViewDetachedFromWindow(detached)
        monitor.onPause()
        // Sleeping after the pause gives any pending timer the time to fire, so a zero total shows
        // that both pause and detach cancel it.
        Thread.sleep(200)
        assertEquals(0, paused.impressions.get() + detached.impressions.get())
    }
}
