/*
 * Declares the cart sync contract: a suspending call returning an optional synced cart list, plus
 * an enabled check.
 */
package co.belvirex.app.utils.dataSources.cartSync

import co.belvirex.app.models.cart.CartItem

interface CartSyncDataSourceInterface {

    suspend fun syncCartItems(
        shopifyUserId: String,
        deviceId: String,
        cartItems: List<CartItem>,
        signIn: Boolean
    ): List<CartItem>?

    fun isEnabled(): Boolean
}
