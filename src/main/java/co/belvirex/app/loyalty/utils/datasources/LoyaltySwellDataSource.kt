/*
 * Loyalty source for the LOYALTY_SWELL integration, extending BaseLoyaltyDataSource and overriding
 * only fetchCustomer, integration and the filter flag. fetchCustomer needs the base class's
 * request body, builds a Retrofit LoyaltyService on the Parse server with the caller's token and
 * calls fetchCustomerSwell. A missing body or a null result is thrown as fetchCustomerException.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.responses.BaseCustomerResponseResult
import co.belvirex.app.loyalty.utils.apiservices.LoyaltyService
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues

object LoyaltySwellDataSource : BaseLoyaltyDataSource() {

    override val integration: Integration?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOYALTY_SWELL)

    /**
     * Of the Lion, Smile and Swell sources, only this one sets the subscription-reward filter flag
     * to true.
     */
    override val shouldAttemptToFilterSubscriptionRewards = true

    override suspend fun fetchCustomer(authToken: String): BaseCustomerResponseResult {

        val body = buildCustomerRequestBody() ?: throw fetchCustomerException

        // Headers are joined in order: Parse app id, shared mobile update headers, then the
        // caller's token as Authorization.
        val loyaltyService = RetrofitHelper.createClient(
            ConfigDataSource.parseServer,
            listOf(Pair("X-Parse-Application-Id", ConfigDataSource.parseApplicationId)) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(Pair("Authorization", authToken)),
        ).create(LoyaltyService::class.java)

        val responseResult = loyaltyService.fetchCustomerSwell(body).result
        return responseResult ?: throw fetchCustomerException
    }
}
