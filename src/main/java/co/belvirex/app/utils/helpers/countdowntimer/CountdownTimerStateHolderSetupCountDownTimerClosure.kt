/*
 * Android CountDownTimer that ticks once per second, passes the remaining whole seconds to a
 * CountdownTimerStateHolder and asks it to restart the count when time runs out.
 */
package co.belvirex.app.utils.helpers.countdowntimer

import android.os.CountDownTimer

class CountdownTimerStateHolderSetupCountDownTimerClosure internal constructor(miliSeconds: Long, private val countdownTimerStateHolder: CountdownTimerStateHolder) : CountDownTimer(miliSeconds, 1000L) {

    override fun onTick(secondsInMillis: Long) {
        // Integer division truncates, so 2999 ms remaining reports 2 seconds.
        countdownTimerStateHolder.updateSeconds(secondsInMillis/1000L)
    }

    override fun onFinish() {
        countdownTimerStateHolder.restartCount()
    }
}
