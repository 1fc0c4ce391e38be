package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.flow.FlowCollector

internal class ShopifyCheckoutDataSourceApplyDiscountClosure4(
        private val checkout: Checkout,
        private val discountsToAdd: List<String>
) : suspend (FlowCollector<Result<Checkout>>) -> Unit {

    // Applies each discount in turn on the latest checkout and emits every outcome
    override suspend fun invoke(collector: FlowCollector<Result<Checkout>>) {
        var updatedCheckout = checkout
        discountsToAdd.forEach { code ->
            try {
                updatedCheckout = ShopifyCheckoutDataSource.applyDiscount(updatedCheckout, code)
                collector.emit(Result.success(updatedCheckout))
            } catch (exception: Exception) {
                collector.emit(Result.failure(exception))
            }
        }
    }
}
