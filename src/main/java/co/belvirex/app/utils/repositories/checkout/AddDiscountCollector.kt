package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards every result emitted by the underlying flow unchanged.
 */
internal class AddDiscountCollector(private val thisFlow: FlowCollector<Result<Checkout>>): FlowCollector<Result<Checkout>> {
    /**
     * Results pass through as they are, so failures also reach the downstream collector.
     */
    override suspend fun emit(value: Result<Checkout>) { thisFlow.emit(value) }
}
