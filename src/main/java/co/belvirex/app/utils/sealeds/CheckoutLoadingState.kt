package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout

/**
 * Provides a type for checkout loading state.
 */
sealed class CheckoutLoadingState {


    /**
     * Checkout may be null even when loading has completed.
     */
    data class Complete(val checkout: Checkout?) : CheckoutLoadingState()
    object Failed : CheckoutLoadingState()
    object Loading : CheckoutLoadingState()
}
