package co.belvirex.app.utils.repositories.checkout

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards only the successful results emitted by the underlying flow.
 */
class ApplyDiscountFilterCollector<T>(private val thisUnsafeFlow: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Failures are dropped without notice; a value that is not a Result throws on the cast.
        value.let { if ((it as Result<*>).isSuccess) thisUnsafeFlow.emit(it) }
    }
}
