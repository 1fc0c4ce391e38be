/*
 * Contract for a countdown holder that publishes remaining time through data and can stop its
 * timer.
 */
package co.belvirex.app.utils.helpers.countdowntimer

import co.belvirex.app.utils.pokos.CountdownTimerData

import java.util.Date

interface CountdownTimerStateHolderInterface {
    var data: CountdownTimerData?
    fun calculateRemainingTime(date: Date?): CountdownTimerData?
    fun cancelCountdownTimer()
}
