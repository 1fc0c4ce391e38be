/*
 * Builds a flow body that adds each free gift discount code in list order, emitting every updated
 * checkout as a success, then applies the general discounts and forwards that flow's results
 * unchanged. The shared latestCheckout reference carries each gift's result into the next gift
 * call.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutRepositoryAddDiscountClosure3(
    private val freeGifts: List<String>,
    private val checkout: Checkout,
    private val discounts: List<String>,
    private val latestCheckout: AtomicReference<Checkout>,
) : suspend (FlowCollector<Result<Checkout>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Checkout>>) {
        // Add free gift discount codes via mutation and update checkout
        freeGifts.forEach { freeGift ->
            val checkoutWithGift = FreeGiftRepository.addFreeGiftDiscountCode(freeGift, latestCheckout.get())
            // Storing the result lets the next gift build on this checkout; with an empty gift
            // list latestCheckout stays as passed in.
            latestCheckout.set(checkoutWithGift)
            collector.emit(Result.success(checkoutWithGift))
        }

        // Apply general checkout discounts
        CheckoutRepository.checkoutDataSource.applyDiscount(
            checkout,
            discounts,
        ).collect(AddDiscountCollector(collector))
    }
}
