/*
 * Counts down a flash sale in a text view. timerState picks End, Pending or Countdown from the
 * sale times and the current clock. Only Countdown shows the view and starts a one-second
 * CountDownTimer, which rewrites the text until it finishes and then hides the view. Any earlier
 * timer is cancelled when new sale data arrives and when the view leaves the window, so an old
 * timer does not keep writing the text.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.pokos.FlashSaleData
import co.belvirex.commondomain.sealeds.FlashSaleTimerState
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Shows the time left (HH:MM:SS) of a running flash sale; hidden before it starts and after it ends. */
class FlashSaleCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun setFlashSaleData(flashSaleData: FlashSaleData?) {
        timer?.cancel()
        when (val state = timerState(flashSaleData, System.currentTimeMillis())) {
            is FlashSaleTimerState.Countdown -> {
                visible()
                text = format(state.duration)
                timer = object : CountDownTimer(state.duration.inWholeMilliseconds, TICK_MILLIS) {
                    override fun onTick(millisUntilFinished: Long) {
                        text = format(millisUntilFinished.milliseconds)
                    }

                    override fun onFinish() = gone()
                }.start()
            }
            else -> gone()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TICK_MILLIS = 1000L

        internal fun timerState(flashSaleData: FlashSaleData?, nowMillis: Long): FlashSaleTimerState = when {
            // End is checked first, so a null sale or a sale whose end has passed counts as ended.
            // Example: start 1000, end 5000 and now 3000 give a Countdown of 2000 ms; now 500
            // gives Pending.
            flashSaleData == null || nowMillis >= flashSaleData.endTime.time -> FlashSaleTimerState.End
            nowMillis < flashSaleData.startTime.time -> FlashSaleTimerState.Pending
            else -> FlashSaleTimerState.Countdown((flashSaleData.endTime.time - nowMillis).milliseconds)
        }

        /**
         * toComponents splits the duration into whole hours, minutes and seconds and drops the
         * nanoseconds, so 3725 s gives 01:02:05. Hours are not capped at 24, so 100 h prints
         * 100:00:00. Locale.ROOT keeps the digits ASCII whatever the device language.
         */
        internal fun format(duration: Duration): String = duration.toComponents { hours, minutes, seconds, _ ->
            String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
