package co.belvirex.app.utils.repositories.checkout

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that records the last failure of the underlying flow, logs the first newly failed
 * discount code for user errors and then forwards every result unchanged.
 */
class ApplyDiscountMapCollector<T>(
    private val thisUnsafeFlow: FlowCollector<T>,
    private val lastFailure: AtomicReference<Throwable?>,
    private val updatedCheckout: AtomicReference<Checkout?>,
    private val newDiscounts: List<String>,
    private val loggedFailures: MutableList<String>,
    private val checkout: Checkout,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Result<Checkout>).exceptionOrNull()?.let {
            // This is overwritten on each failure, so only the most recent one is kept.
            lastFailure.set(it)

            val failure = lastFailure.get()
            // Only user errors are logged as failed discounts
            if (failure is UserException) {
                // Log the first new discount code that was neither applied nor logged before
                updatedCheckout.get()?.let { checkout ->
                    val existingDiscounts = checkout.appliedDiscounts
                        .filter { it.applicable.orFalse() }
                        .mapNotNull { it.code?.toLowerCase(Locale.current) }

                    // Codes are compared lowercased in the current locale, so "SAVE10" and
                    // "save10" count as one code. Nothing is logged while updatedCheckout is null.
                    val firstFailedDiscount = newDiscounts
                        .map { it.toLowerCase(Locale.current) }
                        .firstOrNull { discount ->
                            discount !in existingDiscounts && discount !in loggedFailures
                        }

                    if (firstFailedDiscount != null) {
                        // Recording the code stops it from being logged again on later failures
                        // that share this list.
                        loggedFailures.add(firstFailedDiscount)

                        AnalyticsHelper.newInstance().logDiscountFailed(
                            this.checkout,
                            CartRepository.products,
                            firstFailedDiscount,
                            failure.cartErrorCode,
                            failure.checkoutErrorCode,
                        )
                    }
                }
            }
        }
        // This runs after any logging and for successes too, so every result reaches downstream.
        thisUnsafeFlow.emit(value)
    }
}
