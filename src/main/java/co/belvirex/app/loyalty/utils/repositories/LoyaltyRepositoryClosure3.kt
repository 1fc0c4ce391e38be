/*
 * Builds a flow from account-created events and the repository, routes its failures to a handler
 * holding the logger, then collects it; invoke suspends until that flow ends.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal class LoyaltyRepositoryClosure3(
    private val accountCreatedEvent: Flow<Unit>,
    private val repository: LoyaltyRepository,
    private val logger: LogHelperInterface
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch only sees upstream failures, so an exception thrown by the collector still escapes
        // invoke.
        LoyaltyRepositoryInvokeSuspendInlinedMapClosure3x1(accountCreatedEvent, repository)
            .catch(LoyaltyRepositoryClosure3x2(logger))
            .collect(LoyaltyRepositoryClosure3x3)
    }
}
