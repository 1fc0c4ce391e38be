package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.UserException

/**
 * Represents the result of an operation that modifies the contents of a shopping cart.
 */
sealed class CartUpdateOperation {

    /**
     * The operation failed - carries the cart items along with the user-facing exception.
     */
    data class Failure(val updatedCartItems: List<CartItem>, val userException: UserException) : CartUpdateOperation()

    /**
     * The operation succeeded - carries the updated cart items.
     */
    data class Success(val updatedCartItems: List<CartItem>) : CartUpdateOperation()
}
