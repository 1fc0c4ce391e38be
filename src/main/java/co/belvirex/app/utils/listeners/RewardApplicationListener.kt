/*
 * Single callback signalling that a reward has been applied.
 */
package co.belvirex.app.utils.listeners

interface RewardApplicationListener {
    fun onRewardApplied()
}
