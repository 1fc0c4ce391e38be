/*
 * Wraps the loyalty backend calls behind the data source interface, leaving integration to
 * subclasses. Each suspend method reads integration?.name, or builds a body from it plus
 * UserRepository.userEmail. It then creates a fresh Retrofit client for
 * ConfigDataSource.parseServer with the application id, the mobile update headers and the caller's
 * token, calls one LoyaltyService endpoint and unwraps response.result. A missing input or a
 * missing result ends in that method's own exception property rather than a null return, so
 * callers get either data or a throw. Each of those exceptions is built lazily once and then
 * shared across calls.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.requests.CheckRedemptionRequest
import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.requests.RedeemCodeRequest
import co.belvirex.app.loyalty.models.requests.RedeemOptionsRequest
import co.belvirex.app.loyalty.models.requests.WaysToEarnExtraRequest
import co.belvirex.app.loyalty.utils.apiservices.LoyaltyService
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

/**
 * When integration's name is null, the fetch and check methods throw before making any request.
 */
abstract class BaseLoyaltyDataSource : LoyaltyDataSourceInterface {

    /**
     * Because lazy caches the instance, each failure rethrows this one object, and its stack trace
     * is the one captured on first access, not at the failing call.
     */
    override val fetchCustomerException: Exception by lazy {
        AsyncException.FetchFailedException("Error fetching customer")
    }
    /**
     * Built by the named initializer instead of a lambda; the same single-instance caching
     * applies.
     */
    override val fetchWaysToEarnExtraException: Exception by lazy(
        BaseLoyaltyDataSourceFetchWaysToEarnExtraExceptionClosure2
    )
    override val fetchRedeemOptionsException: Exception by lazy(
        BaseLoyaltyDataSourceFetchRedeemOptionsExceptionClosure2
    )
    override val checkRedemptionException: Exception by lazy {
        AsyncException.FetchFailedException("Error fetching Check Redemption")
    }
    override val redeemCodeException: Exception by lazy(
        BaseLoyaltyDataSourceRedeemCodeExceptionClosure2
    )

    /**
     * Headers are joined in order: application id, then the mobile update headers, then
     * Authorization carrying authToken as given. A null result throws rather than yielding an
     * empty list, so an empty list is what the server returned.
     */
    override suspend fun fetchWaysToEarnExtra(authToken: String): List<WayToEarnExtra> {
        val integrationName = integration?.name ?: throw fetchWaysToEarnExtraException
        val response = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(HEADER_APP_ID to ConfigDataSource.parseApplicationId) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(HEADER_AUTH to authToken),
        ).create(LoyaltyService::class.java).fetchWaysToEarnExtra(
            WaysToEarnExtraRequest(integrationName)
        )
        return response.result ?: throw fetchWaysToEarnExtraException
    }

    override suspend fun fetchRedeemOptions(authToken: String): List<Reward> {
        val integrationName = integration?.name ?: throw fetchRedeemOptionsException
        val response = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(HEADER_APP_ID to ConfigDataSource.parseApplicationId) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(HEADER_AUTH to authToken),
        ).create(LoyaltyService::class.java).fetchRedeemOptions(
            RedeemOptionsRequest(integrationName)
        )
        // A null result and a result with null products both throw the same exception.
        return response.result?.products ?: throw fetchRedeemOptionsException
    }

    /**
     * The body needs the integration name and the stored user email; if buildRedeemCodeRequestBody
     * returns null, the method throws before any request is made.
     */
    override suspend fun redeemCode(authToken: String, rewardId: Long): Pair<String, Int> {
        val requestBody = buildRedeemCodeRequestBody(rewardId) ?: throw redeemCodeException
        val response = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(HEADER_APP_ID to ConfigDataSource.parseApplicationId) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(HEADER_AUTH to authToken),
        ).create(LoyaltyService::class.java).redeemCode(requestBody)
        // The code and pointsBalance are combined through safeLet by the named closure; a null
        // result or a null from safeLet throws redeemCodeException.
        return response.result?.let { result ->
            safeLet(
                result.code,
                result.pointsBalance,
                BaseLoyaltyDataSourceRedeemCodeClosure2
            )
        } ?: throw redeemCodeException
    }

    override suspend fun checkRedemption(authToken: String): Pair<Int, Boolean> {
        val integrationName = integration?.name ?: throw checkRedemptionException
        val response = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(HEADER_APP_ID to ConfigDataSource.parseApplicationId) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(HEADER_AUTH to authToken),
        ).create(LoyaltyService::class.java).checkRedemption(
            CheckRedemptionRequest(integrationName)
        )
        // The pair holds the balance first and the afford flag second, with the balance passed
        // through orZero before safeLet. A null result or a null from safeLet throws
        // checkRedemptionException.
        return response.result?.let { result ->
            safeLet(
                result.pointsBalance.orZero(),
                result.canAffordAReward
            ) { pointsBalance, canAffordAReward ->
                pointsBalance to canAffordAReward
            }
        } ?: throw checkRedemptionException
    }

    /**
     * Returns null instead of throwing when a value is missing, so the caller chooses which
     * exception to raise.
     */
    protected fun buildCustomerRequestBody(): CustomerRequest? =
        safeLet(
            integration?.name,
            UserRepository.userEmail
        ) { integrationName, userEmail ->
            CustomerRequest(integrationName, userEmail)
        }

    private fun buildRedeemCodeRequestBody(rewardId: Long): RedeemCodeRequest? =
        safeLet(
            integration?.name,
            UserRepository.userEmail
        ) { integrationName, userEmail ->
            RedeemCodeRequest(integrationName, userEmail, rewardId)
        }

    /**
     * Header names shared by every request; HEADER_AUTH carries the token unchanged, so any scheme
     * prefix must already be in authToken.
     */
    private companion object {
        const val HEADER_APP_ID = "X-Parse-Application-Id"
        const val HEADER_AUTH = "Authorization"
    }
}
