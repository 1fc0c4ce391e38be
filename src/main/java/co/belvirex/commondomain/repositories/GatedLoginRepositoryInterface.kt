package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem

interface GatedLoginRepositoryInterface {
    fun getShouldLaunchGatedLoginDialog(): Boolean
    fun setCustomBlockPendingItems(items: List<CustomBlockCartItem>?)
    fun getCustomBlockPendingItems(): List<CustomBlockCartItem>?
    fun clearPendingItems()
    fun getGatedLoginComplete(): Boolean
}
