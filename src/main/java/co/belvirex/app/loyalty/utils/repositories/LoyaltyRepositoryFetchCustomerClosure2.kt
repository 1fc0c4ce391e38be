/*
 * Saves the token, flags it as updated and publishes the points balance, returning the loyalty
 * unchanged.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.commondomain.models.Loyalty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoyaltyRepositoryFetchCustomerClosure2(
    private val repository: LoyaltyRepository
) : (String, Loyalty) -> Loyalty {

    override fun invoke(token: String, loyalty: Loyalty): Loyalty {
        // Main.immediate runs setAuthToken at once only when already on the main thread and until
        // it first suspends, so hasUpdatedAuthToken can be true before the token is stored.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            repository.setAuthToken(token)
        }

        repository.hasUpdatedAuthToken = true
        repository._pointsBalance.value = loyalty.pointsBalance

        return loyalty
    }
}
