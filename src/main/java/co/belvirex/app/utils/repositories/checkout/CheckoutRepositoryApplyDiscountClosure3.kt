/*
 * Reacts to an error in a checkout result flow by posting the Failed loading state to the
 * repository's shared live data, then rethrowing it.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutRepositoryApplyDiscountClosure3 :
    suspend (FlowCollector<Result<Checkout>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<Checkout>>, e: Throwable) {
        CheckoutRepository.checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
        // The error still propagates after the state is posted, and the collector never receives a
        // value.
        throw e
    }
}
