/*
 * Declares a suspending removal of custom-block cart items; unlike the add call, the update source
 * has no default.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource

interface RemoveCustomBlockCartItemsUseCaseInterface {
    suspend operator fun invoke(items: List<CustomBlockCartItem>, cartUpdateSource: CartUpdateSource)
}
