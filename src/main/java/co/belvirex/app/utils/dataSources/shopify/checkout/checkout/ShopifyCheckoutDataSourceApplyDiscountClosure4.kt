/*
 * Supplies the body of a flow that applies discount codes in list order and emits one Result per
 * code, so an empty list emits nothing.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ShopifyCheckoutDataSourceApplyDiscountClosure4(
        private val checkout: Checkout,
        private val discountsToAdd: List<String>
) : suspend (FlowCollector<Result<Checkout>>) -> Unit {

    // Applies each discount in turn on the latest checkout and emits every outcome
    override suspend fun invoke(collector: FlowCollector<Result<Checkout>>) {
        var updatedCheckout = checkout
        discountsToAdd.forEach { code ->
            val result = try {
                // This is reassigned only on success, so the code after a failing one is applied
                // to the last checkout that updated successfully.
                updatedCheckout = ShopifyCheckoutDataSource.applyDiscount(updatedCheckout, code)
                Result.success(updatedCheckout)
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation stops the loop instead of being emitted
                // as a failed Result.
                throw exception
            } catch (exception: Exception) {
                Result.failure(exception)
            }
            collector.emit(result)
        }
    }
}
