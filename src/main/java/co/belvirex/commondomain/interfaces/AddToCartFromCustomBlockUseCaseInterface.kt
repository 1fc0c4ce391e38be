/*
 * Declares a suspending call that takes custom-block cart items together with the tracker sources
 * recorded for the cart add and the cart update.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

interface AddToCartFromCustomBlockUseCaseInterface {
    suspend operator fun invoke(
        items: List<CustomBlockCartItem>,
        cartAddSource: CartAddSource,
        cartUpdateSource: CartUpdateSource = CartUpdateSource.custom_block_add
    )
}
