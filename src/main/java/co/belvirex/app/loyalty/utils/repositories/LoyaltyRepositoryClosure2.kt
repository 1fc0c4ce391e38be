/*
 * Suspends while collecting completed checkouts, deleting the loyalty rewards applied to each
 * through the repository.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Deletes the rewards applied on every completed checkout; errors are logged and end the
 * collection.
 */
internal class LoyaltyRepositoryClosure2(
    private val checkoutCompletedEvent: Flow<Checkout>,
    private val repository: LoyaltyRepository,
    private val logger: LogHelperInterface,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting with an empty body only drives the map step; the value returned by the delete
        // call is thrown away, and catch sees exceptions from the upstream flow or from the delete
        // call.
        checkoutCompletedEvent
            .map { checkout ->
                repository.deleteRewardsAppliedOnCompletedCheckout(checkout)
            }
            .catch { e ->
                logger.logError(LogHelper.getTAG(this), e.message, e)
            }
            .collect { }
    }
}
