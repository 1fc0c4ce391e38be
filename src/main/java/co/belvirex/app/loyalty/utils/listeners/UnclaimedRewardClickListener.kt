package co.belvirex.app.loyalty.utils.listeners

internal interface UnclaimedRewardClickListener {
    fun onUnclaimedRewardClicked(position: Int)
}
