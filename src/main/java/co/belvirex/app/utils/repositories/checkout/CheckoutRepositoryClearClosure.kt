/*
 * Coroutine block that clears the repository's current checkout by setting it to null; the scope
 * goes unused.
 */
package co.belvirex.app.utils.repositories.checkout

import kotlinx.coroutines.CoroutineScope

internal class CheckoutRepositoryClearClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CheckoutRepository.setCheckout(null)
    }
}
