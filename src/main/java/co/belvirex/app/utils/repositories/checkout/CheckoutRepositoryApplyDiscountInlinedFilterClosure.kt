package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes on only the successful results of the underlying flow.
 */
class CheckoutRepositoryApplyDiscountInlinedFilterClosure(private val thisUnsafeTransform: Flow<Result<Checkout>>): Flow<Result<Checkout>> {
    override suspend fun collect(collector: FlowCollector<Result<Checkout>>) {
        // Each collection collects the underlying flow again, and failures never reach the
        // collector.
        thisUnsafeTransform.collect(ApplyDiscountFilterCollector(collector))
    }
}
