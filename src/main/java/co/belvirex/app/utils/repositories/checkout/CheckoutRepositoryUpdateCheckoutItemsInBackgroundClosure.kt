/*
 * Coroutine block that waits one second, then sends the repository's pending line item updates for
 * its current checkout.
 */
package co.belvirex.app.utils.repositories.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CheckoutRepositoryUpdateCheckoutItemsInBackgroundClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait before sending the queued line item updates
        delay(1000L)
        val repository = CheckoutRepository
        // Both arguments are read after the delay, so updates queued during the wait are included.
        repository.updateCheckoutItems(CheckoutRepository.checkout(), CheckoutRepository.pendingCheckoutItemsUpdate)
    }
}
