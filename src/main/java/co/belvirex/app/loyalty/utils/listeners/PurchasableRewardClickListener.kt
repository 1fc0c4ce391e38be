/*
 * Callback that receives the list position of a clicked purchasable reward.
 */
package co.belvirex.app.loyalty.utils.listeners

interface PurchasableRewardClickListener {
    fun onPurchasableRewardClicked(position: Int)
}
