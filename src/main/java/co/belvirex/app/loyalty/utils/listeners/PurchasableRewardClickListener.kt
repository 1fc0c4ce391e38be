package co.belvirex.app.loyalty.utils.listeners

internal interface PurchasableRewardClickListener {
    fun onPurchasableRewardClicked(position: Int)
}
