package co.belvirex.app.utils.pokos

import co.belvirex.app.models.cart.CartItem

/**
 * An exception that is thrown when one or more products are out of stock.
 *
 * @param products The list of products that are out of stock.
 * @param message An explanation relevant to the current flow.
 */
class OutOfStockError(
    val products: List<CartItem>,
    override val message: String
) : UserException(message)
