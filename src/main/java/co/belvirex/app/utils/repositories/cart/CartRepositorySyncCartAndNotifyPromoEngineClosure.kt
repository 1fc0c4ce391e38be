/*
 * Wraps a cart update as a suspend function of a scope. It pushes the new items to the synced cart
 * and gives pushToSyncedCart a block that sets the same items and notifies the promo engine.
 */
package co.belvirex.app.utils.repositories.cart

import co.belvirex.app.models.cart.CartItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

internal class CartRepositorySyncCartAndNotifyPromoEngineClosure(
    private val newCartItems: List<CartItem>,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val coroutineExceptionHandler: CoroutineExceptionHandler?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One dispatcher drives both the push and the follow-up set; the exception handler is
        // forwarded even when null.
        CartRepository.pushToSyncedCart(cartItems = newCartItems, coroutineDispatcher = coroutineDispatcher) {
            CartRepository.setCartAndNotifyPromoEngine(
                newCartItems,
                coroutineExceptionHandler,
                coroutineDispatcher
            )
        }
    }
}
