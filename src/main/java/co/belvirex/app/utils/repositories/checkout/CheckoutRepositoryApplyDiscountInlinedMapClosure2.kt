package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each result of the underlying flow to its checkout.
 * Maps failures to null.
 */
class CheckoutRepositoryApplyDiscountInlinedMapClosure2(private val thisUnsafeTransform: Flow<Result<Checkout>>): Flow<Checkout?> {
    override suspend fun collect(collector: FlowCollector<Checkout?>) {
        // Downstream gets null for each failure, so it cannot tell which error happened.
        thisUnsafeTransform.collect(ApplyDiscountCheckoutMapCollector(collector))
    }
}
