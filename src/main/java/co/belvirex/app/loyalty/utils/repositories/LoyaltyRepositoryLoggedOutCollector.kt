/*
 * On each logged-out event, emits null into the repository's account-setup delay flow.
 */
package co.belvirex.app.loyalty.utils.repositories

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyRepositoryLoggedOutCollector(
    private val repository: LoyaltyRepository
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        repository._isAccountSetupDelayOver.emit(null)
    }
}
