/*
 * Contract for a loyalty provider source: suspend calls that each take an auth token to fetch
 * rewards, ways to earn extra or customer data, redeem a reward or check a redemption, paired with
 * one exception value per call.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.responses.BaseCustomerResponseResult
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.models.WayToEarnExtra

interface LoyaltyDataSourceInterface {

    val integration: Integration?

    val shouldAttemptToFilterSubscriptionRewards: Boolean

    suspend fun fetchRedeemOptions(authToken: String): List<Reward>

    suspend fun fetchWaysToEarnExtra(authToken: String): List<WayToEarnExtra>

    suspend fun fetchCustomer(authToken: String): BaseCustomerResponseResult

    suspend fun redeemCode(
        authToken: String,
        rewardId: Long
    ): Pair<String, Int>

    suspend fun checkRedemption(authToken: String): Pair<Int, Boolean>

    /**
     * Implementations throw these values on failure; the Lion, Smile and Swell sources throw
     * fetchCustomerException when fetchCustomer has no request body or gets a null result.
     */
    val fetchWaysToEarnExtraException: Exception

    val fetchCustomerException : Exception

    val fetchRedeemOptionsException: Exception

    val redeemCodeException: Exception

    val checkRedemptionException : Exception
}
