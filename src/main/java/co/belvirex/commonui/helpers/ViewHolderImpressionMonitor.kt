/*
 * Calls logImpression once on each view holder that stays attached longer than
 * minimumMillisVisible while the screen is resumed. Attach and resume record start instants in a
 * shared map and start a background polling coroutine, detach drops entries, and pause cancels the
 * poll. Each poll, findImpression marks logged entries and ends the loop when the screen is hidden
 * or nothing is pending. Every method that touches the map or the job is synchronized on the
 * monitor or called only from one that is.
 */
package co.belvirex.commonui.helpers

import android.util.Log
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.interfaces.ViewHolderImpression
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.Duration
import org.joda.time.Instant

class ViewHolderImpressionMonitor(
    private val minimumMillisVisible: Long = 1000L,
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    /**
     * The logged flag keeps an entry from being reported twice; reattaching replaces it with a
     * fresh, unlogged start.
     */
    private data class ViewHolderVisible(val start: Instant, val logged: Boolean = false)

    private var visible = false
    private val visibleViewHolders = HashMap<ViewHolderImpression, ViewHolderVisible>()

    private val now: Instant get() = Instant.now()

    @Synchronized
    fun onViewAttachedToWindow(viewHolderImpression: ViewHolderImpression) {
        visibleViewHolders[viewHolderImpression] = ViewHolderVisible(now)
        startFindImpression()
    }

    @Synchronized
    fun onViewDetachedFromWindow(viewHolderImpression: ViewHolderImpression) {
        visibleViewHolders.remove(viewHolderImpression)
    }

    @Synchronized
    fun onResume() {
        visible = true
        for (entry in visibleViewHolders) {
            // Restarting every clock on resume means paused time never counts toward the minimum,
            // and it clears logged, so holders still attached can log again.
            visibleViewHolders[entry.key] = ViewHolderVisible(now)
        }
        startFindImpression()
    }

    @Synchronized
    fun onPause() {
        visible = false
        findImpressionJob?.cancel()
        findImpressionJob = null
    }

    private var findImpressionJob: Job? = null

    private fun startFindImpression() {
        // Only one poll loop runs at a time; later attaches reuse it.
        if (findImpressionJob?.isActive == true) {
            return
        }
        findImpressionJob = backgroundScope.launch {
            do {
                // With the default 1000 ms, checks run every 500 ms, so an impression is logged
                // roughly 1000 to 1500 ms after its start.
                delay(minimumMillisVisible / 2)
            } while (findImpression())
        }
    }

    // Logs impressions of view holders visible long enough; returns whether polling should continue.
    @Synchronized
    private fun findImpression(): Boolean {
        // The filtered copy lets the loop below write back to the map without changing the
        // collection it iterates.
        val notLogged = visibleViewHolders.filter { !it.value.logged }
        // Returning false ends the do-while, and the next attach or resume launches a new job.
        if (!visible || notLogged.isEmpty()) {
            return false
        }
        for (entry in notLogged) {
            val duration = Duration(entry.value.start, now).millis
            if (duration > minimumMillisVisible) {
                Log.d(with(LogHelper) { this@ViewHolderImpressionMonitor.TAG }, "logImpression $duration ${entry.key}")
                entry.key.logImpression()
                visibleViewHolders[entry.key] = entry.value.copy(logged = true)
            }
        }
        return true
    }
}
