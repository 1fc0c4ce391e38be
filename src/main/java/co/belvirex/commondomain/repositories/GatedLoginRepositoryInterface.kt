/*
 * Declares the gated login state: whether its dialog should launch, which custom block cart items
 * are pending, and completion.
 */
package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem

interface GatedLoginRepositoryInterface {
    val shouldLaunchGatedLoginDialog: Boolean
    var customBlockPendingItems: List<CustomBlockCartItem>
    fun clearPendingItems()
    val gatedLoginComplete: Boolean
}
