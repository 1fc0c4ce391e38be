package co.belvirex.app.utils.repositories.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.sealeds.CartUpdateOperation
import kotlinx.coroutines.CoroutineScope

/**
 * Correct the cart with promo engine result (throws exception if error), and set it to the
 * repository
 */
internal class CartRepositorySetCartAndNotifyPromoEngineClosure(
    private val newCartItems: List<CartItem>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any result other than Success or Failure leaves the cart set to the uncorrected
     * newCartItems.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Notify promo engine to correct cart
        val cartCorrectionOperation = PromoEngineRepository.onCartProductsChange(newCartItems)

        // Set the corrected products into the Cart
        when (cartCorrectionOperation) {
            is CartUpdateOperation.Success -> CartRepository.products = cartCorrectionOperation.updatedCartItems // SetCart normally after successful correction
            is CartUpdateOperation.Failure -> {
                // Products are set before the throw, so the cart keeps the items the promo engine
                // returned even though the caller sees the failure.
                CartRepository.products = cartCorrectionOperation.updatedCartItems // SetCart with the returned items upon failed correction
                throw cartCorrectionOperation.userException                        // & then throw
            }
            else -> CartRepository.products = newCartItems                         // SetCart normally if promo engine cart correction was skipped
        }
    }
}
