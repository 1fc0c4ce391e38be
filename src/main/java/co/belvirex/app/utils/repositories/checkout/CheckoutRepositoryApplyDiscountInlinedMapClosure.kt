package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes on every result of the underlying flow, recording failures and logging
 * failed discount codes on the way.
 */
class CheckoutRepositoryApplyDiscountInlinedMapClosure(
    private val thisUnsafeTransform: Flow<Result<Checkout>>,
    private val lastFailure: AtomicReference<Throwable?>,
    private val updatedCheckout: AtomicReference<Checkout?>,
    private val newDiscounts: List<String>,
    private val loggedFailures: MutableList<String>,
    private val checkout: Checkout,
): Flow<Result<Checkout>> {
    override suspend fun collect(collector: FlowCollector<Result<Checkout>>) {
        // Every collection shares the same lastFailure, updatedCheckout and loggedFailures, so
        // codes logged by an earlier collection are not logged again.
        thisUnsafeTransform.collect(
            ApplyDiscountMapCollector(
                collector,
                lastFailure,
                updatedCheckout,
                newDiscounts,
                loggedFailures,
                checkout,
            )
        )
    }
}
