package co.belvirex.app.utils.repositories.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.BelvirexCustomer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Syncs the cart items of the given device and customer through the cart sync data source,
 * then sets the result (or the local items) to the cart.
 */
internal class CartRepositorySyncCartClosure2(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cartItems: List<CartItem>,
    private val signIn: Boolean
) : suspend (String, BelvirexCustomer) -> Unit {
    /**
     * The session flag is set even when there is no data source or the sync returns null. It is
     * set before the cart is replaced.
     */
    override suspend fun invoke(deviceId: String, user: BelvirexCustomer) {
        // If the data source is null or returns null, the result is null and the local cartItems
        // are set instead.
        val syncedCartItems = withContext(coroutineDispatcher) {
            CartRepository.cartSyncDataSource?.syncCartItems(
                user.id,
                deviceId,
                cartItems,
                signIn
            )
        }

        // Signifies that we have synced the cart
        PreferencesHelper.instance.hasSyncedCartInSession = true

        // Set synced CartItems (if non-null) to current Cart
        CartRepository.setCartAndNotifyPromoEngine(
            newCartItems = syncedCartItems ?: cartItems,
            coroutineDispatcher = coroutineDispatcher
        )
    }
}
