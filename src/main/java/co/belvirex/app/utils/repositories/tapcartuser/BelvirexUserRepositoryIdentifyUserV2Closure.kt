/*
 * Sends the version-2 identify-user request, which needs only the customer access token and its
 * expiration, and maps the response to the caller's optional callbacks. The Parse server address
 * comes from a new BuildConfigUtil instead of ConfigDataSource, and no application id header list
 * is passed. As in the version-1 closure, the returned token is stored in
 * BelvirexUserRepository.authToken before success is called.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runCall
import co.belvirex.app.utils.services.BelvirexUserService
import retrofit2.Call

internal class BelvirexUserRepositoryIdentifyUserV2Closure(
    private val appId: String,
    private val success: ((authToken: String) -> Unit)?,
    private val failure: ((Throwable) -> Unit)?
) : (String, String) -> Call<RechargeAuthResponse> {

    override fun invoke(
        customerAccessToken: String,
        expiration: String
    ): Call<RechargeAuthResponse> {

        val buildConfigUtil = BuildConfigUtil()
        val shopifyVersionHeader = listOf("X-Shopify-Api-Version" to "2024-04")
        val retrofit = RetrofitHelper.createClient(
            buildConfigUtil.getParseServer(),
            null,
            "X-Authorization",
            shopifyVersionHeader
        )

        // The expiration string is forwarded unchanged as shopifyTokenExpiresAt.
        return retrofit.create(BelvirexUserService::class.java).identifyUserV2(
            appId = appId,
            customerAccessToken = customerAccessToken,
            shopifyTokenExpiresAt = expiration
        ).runCall(
            success = { authResponse ->
                BelvirexUserRepository.authToken = authResponse.authToken
                BelvirexUserRepository.authToken?.let { token ->
                    success?.invoke(token)
                } ?: run {
                    // A response without a token clears the stored token and reports
                    // defaultException instead of calling success.
                    failure?.invoke(BelvirexUserRepository.defaultException)
                }
            },
            error = { throwable ->
                failure?.invoke(throwable ?: BelvirexUserRepository.defaultException)
            }
        )
    }
}
