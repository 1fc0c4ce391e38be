/*
 * Collects a flow of possibly null checkouts and keeps the latest non-null one in a shared atomic
 * reference.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutRepositoryApplyDiscountClosure6(
    private val updatedCheckout: AtomicReference<Checkout?>
) : FlowCollector<Checkout?> {

    override suspend fun emit(value: Checkout?) {
        // Null values are skipped, so the checkout stored earlier stays in place.
        value?.let {
            updatedCheckout.set(it)
        }
    }
}
