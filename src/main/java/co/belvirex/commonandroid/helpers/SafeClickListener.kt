/*
 * Wraps a click callback and ignores any click arriving within defaultInterval milliseconds of the
 * last accepted one.
 */
package co.belvirex.commonandroid.helpers

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through once the device has been up longer than the
     * interval.
     */
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
