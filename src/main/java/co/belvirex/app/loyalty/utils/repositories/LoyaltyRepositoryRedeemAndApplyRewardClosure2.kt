/*
 * Redeems a reward for a cart through the data source, then records the code on the reward, saves,
 * checks and applies it, and publishes the returned balance.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.utils.sealeds.exceptions.AsyncException

internal class LoyaltyRepositoryRedeemAndApplyRewardClosure2(
    private val repository: LoyaltyRepository,
    private val rewardId: Long,
    private val reward: Reward
) : suspend (String) -> Unit {

    override suspend fun invoke(cartToken: String) {
        repository.dataSource?.redeemCode(cartToken, rewardId)
            ?.let { result ->
                val (redeemedCode, balance) = result

                // The code is set first so that saving and applying both work with the redeemed
                // reward.
                reward.redeemedCode = redeemedCode
                repository.saveUnclaimedRewardByEmail(reward)
                repository.checkRedemption()
                repository.applyRedeemedReward(reward)
                // The balance is published last, so it changes only after every earlier step has
                // returned without throwing.
                repository._pointsBalance.value = balance
            }
            // On a missing result, rethrow the data source's own error if it recorded one
            ?: throw repository.dataSource?.redeemCodeException
                ?: AsyncException.NullDataException("data source is null")
    }
}
