/*
 * Trades a signed-in customer's access token with a configured back end for a store login URL. The
 * factory passes in the multipass integration only when that integration is enabled. authenticate
 * stops with null at each missing piece, then builds a new Retrofit client from the integration's
 * base URL and headers on every call.
 */
package co.belvirex.app.utils.dataSources.auth

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.auth.BelvirexMultipassCustomerAccessToken
import co.belvirex.commondomain.auth.BelvirexMultipassRequest
import co.belvirex.commondomain.auth.BelvirexMultipassService
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface

/**
 * Shopify Multipass through the app maker's back end: trades a customer access token for a
 * store login URL. Gives null when the Multipass integration is not set up.
 */
class BelvirexMultipassDataSource(
    private val integration: MultipassIntegration?,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) {

    suspend fun authenticate(email: String, token: UserTokens): String? {
        // Any of the three early returns gives null: integration missing or not configured, no
        // base URL, or no customer access token. A null result by itself does not say which step
        // stopped it.
        val integration = integration?.takeIf { it.isBelvirexMultipassConfigured() } ?: return null
        val baseUrl = integration.baseUrl() ?: return null
        val accessToken = token.customerAccessToken ?: return null
        val request = BelvirexMultipassRequest(
            appSwitchRepository.getCurrentAppId(),
            email,
            BelvirexMultipassCustomerAccessToken(accessToken, token.customerAccessTokenExpirationString.orEmpty())
        )
        return retrofitHelper.createClient(baseUrl, integration.authHeaders?.toList().orEmpty())
            .create(BelvirexMultipassService::class.java)
            .auth(integration.path().orEmpty(), request)
            .url
    }
}

object BelvirexMultipassDataSourceFactory {

    fun getDataSource(): BelvirexMultipassDataSource =
        BelvirexMultipassDataSource(IntegrationHelper.getIntegrationByTypeIfEnabled<MultipassIntegration>())
}
