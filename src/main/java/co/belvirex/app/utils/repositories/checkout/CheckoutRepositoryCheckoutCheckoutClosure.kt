/*
 * Coroutine block that builds a new checkout through the repository, passing null to
 * createCheckout; the scope goes unused.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import kotlinx.coroutines.CoroutineScope

internal class CheckoutRepositoryCheckoutCheckoutClosure : suspend (CoroutineScope) -> Checkout {
    override suspend fun invoke(scope: CoroutineScope): Checkout = CheckoutRepository.createCheckout(null)
}
