/*
 * Callback that marks checkout work as started by posting the Loading state to the repository's
 * loading live data.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

internal object CheckoutRepositoryUpdateCheckoutItemsClosure2 : () -> Unit {
    override fun invoke() {
        CheckoutRepository.checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
    }
}
