package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.utils.sealeds.exceptions.AsyncException

internal class LoyaltyRepositoryFetchRedeemOptionsRewardsDeferredClosure1x1(
    private val repository: LoyaltyRepository
) : suspend (String) -> List<Reward> {

    /**
     * A non-null list, even an empty one, is returned as is; only a null result throws.
     */
    override suspend fun invoke(cartToken: String): List<Reward> {
        // On a missing result, rethrow the data source's own error if it recorded one
        return repository.dataSource?.fetchRedeemOptions(cartToken)
            ?: throw repository.dataSource?.fetchRedeemOptionsException
                ?: AsyncException.NullDataException("data source is null")
    }
}
