/*
 * Callback that receives the list position of a clicked unclaimed reward.
 */
package co.belvirex.app.loyalty.utils.listeners

interface UnclaimedRewardClickListener {
    fun onUnclaimedRewardClicked(position: Int)
}
