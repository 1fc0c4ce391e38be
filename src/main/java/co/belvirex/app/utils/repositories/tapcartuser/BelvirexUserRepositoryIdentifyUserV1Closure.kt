/*
 * Builds a Retrofit client for the Parse server and sends the identify-user request for a
 * signed-in customer, turning the result into the caller's optional callbacks. The class is itself
 * a four-argument function, so it can be passed wherever such a function type is expected, and
 * each call builds a new client. On success, the returned auth token is written to
 * BelvirexUserRepository.authToken before any callback runs.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runCall
import co.belvirex.app.utils.services.BelvirexUserService
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.datamodel.helpers.RawIdHelper
import retrofit2.Call

internal class BelvirexUserRepositoryIdentifyUserV1Closure(
    private val appId: String,
    private val success: ((authToken: String) -> Unit)?,
    private val failure: ((Throwable) -> Unit)?
) : (BelvirexCustomer, String, String, String) -> Call<RechargeAuthResponse> {

    override fun invoke(
        belvirexCustomer: BelvirexCustomer,
        shopifyApiKey: String,
        shopifyStore: String,
        customerAccessToken: String
    ): Call<RechargeAuthResponse> {

        val shopifyVersionHeader: List<Pair<String, String>> =
            listOf("X-Shopify-Api-Version" to "2024-04")

        // Headers are joined in a fixed order: the Parse application id, then the shared mobile
        // update headers, then the API version header.
        val retrofit = RetrofitHelper.createClient(
            ConfigDataSource.parseServer,
            listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId) +
                BelvirexConstants.mobileUpdateHeaders +
                shopifyVersionHeader
        )

        // The customer id goes through RawIdHelper.toCustomerId, shopifyApiKey is sent as the
        // access token, and shopifyStore as the prefix.
        return retrofit.create(BelvirexUserService::class.java).identifyUser(
            appId = appId,
            shopifyUserId = RawIdHelper.toCustomerId(belvirexCustomer.id),
            shopifyCustomerAccessToken = customerAccessToken,
            shopifyTokenExpiresAt = belvirexCustomer.userTokens.customerAccessTokenExpirationString.toString(),
            shopifyAccessToken = shopifyApiKey,
            shopifyPrefix = shopifyStore
        ).runCall(
            success = { authResponse ->
                BelvirexUserRepository.authToken = authResponse.authToken
                BelvirexUserRepository.authToken?.let { token ->
                    success?.invoke(token)
                } ?: run {
                    // This branch runs when the response has no token. Because the assignment
                    // above runs first, any token stored earlier has already been cleared to null.
                    failure?.invoke(BelvirexUserRepository.defaultException)
                }
            },
            error = { throwable ->
                failure?.invoke(throwable ?: BelvirexUserRepository.defaultException)
            }
        )
    }
}
