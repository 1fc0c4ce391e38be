/*
 * Forwards each logged-out event to a collector that emits null into the repository's
 * account-setup delay flow; invoke suspends while the event flow runs.
 */
package co.belvirex.app.loyalty.utils.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LoyaltyRepositoryClosure4(
    private val loggedOutEvent: Flow<Unit>,
    private val repository: LoyaltyRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loggedOutEvent
            .collect(
                LoyaltyRepositoryLoggedOutCollector(repository)
            )
    }
}
