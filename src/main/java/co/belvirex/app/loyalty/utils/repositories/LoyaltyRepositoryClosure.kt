package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Clears the loyalty repository whenever a [CheckoutLoadingState.Complete] arrives with no
 * checkout and the cart repository holds no products.
 */
internal class LoyaltyRepositoryClosure(
    private val checkoutState: Flow<CheckoutLoadingState>,
    private val repository: LoyaltyRepository,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in the caller's coroutine and suspends as long as checkoutState emits; the scope
     * argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The cart is read only for a Complete state with no checkout.
        checkoutState.collect { state ->
            if (state is CheckoutLoadingState.Complete && state.checkout == null &&
                repository.cartRepository.products.isEmpty()
            ) {
                repository.clear()
            }
        }
    }
}
