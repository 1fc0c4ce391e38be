/*
 * Sealed set of flash sale timer states; Countdown is the only state that carries data, a
 * Duration.
 */
package co.belvirex.commondomain.sealeds

import kotlin.time.Duration

sealed class FlashSaleTimerState {
    data object Pending : FlashSaleTimerState()
    data object Start : FlashSaleTimerState()
    data object End : FlashSaleTimerState()
    data class Countdown(val duration: Duration) : FlashSaleTimerState()
}
