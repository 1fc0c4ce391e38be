/*
 * Turns a target date into a days, hours, minutes and seconds countdown published through the
 * fields of a CountdownTimerData, and keeps it moving with Android CountDownTimer instances.
 * calculateRemainingTime measures the gap to now, and separateTimeUnits splits that gap into units
 * and arms a first timer for the leftover seconds. The holder passes itself to
 * CountdownTimerStateHolderSetupCountDownTimerClosure for each timer. restartCount steps the
 * shared remaining* fields down one minute at a time and arms the next one-minute timer.
 * cancelCountdownTimer stops only the most recently armed timer.
 */
package co.belvirex.app.utils.helpers.countdowntimer

import android.os.CountDownTimer

import co.belvirex.app.utils.pokos.CountdownTimerData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CountdownTimerStateHolder(
    private val shouldRestartAfterFinish: Boolean = false
): CountdownTimerStateHolderInterface {

    /**
     * Replaced on every calculation; null means no date was given or parsing failed.
     */
    override var data: CountdownTimerData? = CountdownTimerData()
    private var countDownTimer: CountDownTimer? = null

    private var remainingDays: Long = 0
    private var remainingHours: Long = 0
    private var remainingMinutes: Long = 0
    private var remainingSeconds: Long = 0

    override fun calculateRemainingTime(date: Date?): CountdownTimerData? {
        // Because every update goes through data?, a null data also turns later updates into
        // no-ops.
        date ?: run {
            data = null
            return data
        }
        data = CountdownTimerData()
        val dateFormat = "MM/dd/yyyy HH:mm:ss"
        try {
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())

            // Round both dates through the format so they are compared at second precision
            val countdownDate: Date = sdf.parse(sdf.format(date))
            val currentDate = Date(System.currentTimeMillis())
            val simpleDate = sdf.parse(sdf.format(currentDate))
            // A target that is now or already past yields zero for every unit.
            if (countdownDate.after(simpleDate)) {
                val diff: Long = countdownDate.time - simpleDate.time
                separateTimeUnits(diff)
            } else {
                separateTimeUnits(0)
            }
        } catch (e: ParseException) {
            data = null
        }

        return data
    }

    override fun cancelCountdownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Example: 90061000 ms gives 1 second, 1 minute, 1 hour and 1 day, since 90061000 = 86400000 +
     * 3600000 + 60000 + 1000.
     */
    private fun separateTimeUnits(remainingTime: Long) {
        //seconds
        remainingSeconds = (remainingTime / 1000) % 60

        //minutes
        remainingMinutes = (remainingTime / (60 * 1000)) % 60

        //hours
        remainingHours = (remainingTime / (60 * 60 * 1000)) % 24

        //days
        remainingDays = remainingTime / (24 * 60 * 60 * 1000)

        updateSeconds(remainingSeconds)
        updateMinutes(remainingMinutes)
        updateHours(remainingHours)
        updateDays(remainingDays)

        // The first timer covers only the leftover seconds, so later one-minute timers fall on
        // whole minutes; 1 second left gives a 1000 ms timer.
        val startCountDownTimer = (remainingSeconds * 1000)
        setupCountDownTimer(startCountDownTimer)
    }

    private fun setupCountDownTimer(startCountDownTimer: Long) {
        //countdown to next second, minute, hour, day
        countDownTimer = CountdownTimerStateHolderSetupCountDownTimerClosure(startCountDownTimer, this).start()
    }

    /**
     * Each branch borrows from the smallest non-zero larger unit and refills the ones below it.
     * For example, 1 day, 0 hours and 0 minutes becomes 0 days, 23 hours and 59 minutes.
     */
    internal fun restartCount() {
        when {
            remainingMinutes == 0L && remainingHours == 0L && remainingDays > 0 -> {
                    remainingDays = decreaseTime(remainingDays)
                    remainingHours = 23
                    remainingMinutes = 59
                    updateDays(remainingDays)
                    updateHours(remainingHours)
                    updateMinutes(remainingMinutes)
                    setupCountDownTimer((60 * 1000L))
            }
            remainingMinutes == 0L && remainingHours > 0 -> {
                remainingHours = decreaseTime(remainingHours)
                remainingMinutes = 59
                updateMinutes(remainingMinutes)
                updateHours(remainingHours)
                setupCountDownTimer((60 * 1000L))
            }
            remainingMinutes > 0 -> {
                remainingMinutes = decreaseTime(remainingMinutes)
                updateMinutes(remainingMinutes)
                setupCountDownTimer((60 * 1000L))
            }
            else -> {
                // This branch is reached only when minutes, hours and days are all zero.
                data?.hasFinished?.value = true

                if (shouldRestartAfterFinish) {
                    // With the flag set, a finished countdown keeps arming one-minute timers that
                    // land back in this branch.
                    setupCountDownTimer((60 * 1000L))
                }
            }
        }
    }

    internal fun updateSeconds(time: Long) {
        data?.seconds?.value = time
    }

    private fun updateMinutes(time: Long) {
        data?.minutes?.value = (time)
    }

    private fun updateHours(time: Long) {
        data?.hours?.value = (time)
    }

    private fun updateDays(time: Long) {
        data?.days?.value = (time)
    }

    private fun decreaseTime(time: Long): Long {
        return time - 1
    }
}
