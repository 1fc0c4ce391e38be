package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards the checkout of every result emitted by the underlying flow, mapping failures to null.
 */
class ApplyDiscountCheckoutMapCollector<T>(private val thisUnsafeFlow: FlowCollector<Checkout?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Result; a failure becomes null instead of ending the flow.
        thisUnsafeFlow.emit((value as Result<Checkout>).getOrNull())
    }
}
