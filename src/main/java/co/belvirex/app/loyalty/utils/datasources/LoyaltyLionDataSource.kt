/*
 * Loyalty source for the LOYALTY_LION integration that extends BaseLoyaltyDataSource and overrides
 * only fetchCustomer, integration and the filter flag. fetchCustomer takes the request body built
 * by the base class, sends it through a Retrofit LoyaltyService on the Parse server and returns
 * the response's result. A null body or a null result both surface as fetchCustomerException.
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

object LoyaltyLionDataSource : BaseLoyaltyDataSource() {

    /**
     * Looked up again through IntegrationHelper on each read rather than stored.
     */
    override val integration: Integration?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOYALTY_LION)

    override val shouldAttemptToFilterSubscriptionRewards = false

    override suspend fun fetchCustomer(authToken: String): BaseCustomerResponseResult {

        val body = buildCustomerRequestBody() ?: throw fetchCustomerException

        // A fresh client per call sends this token as Authorization, after the Parse app id and
        // the mobile update headers.
        val loyaltyService = RetrofitHelper.createClient(
            ConfigDataSource.parseServer,
            listOf(Pair("X-Parse-Application-Id", ConfigDataSource.parseApplicationId)) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf(Pair("Authorization", authToken)),
        ).create(LoyaltyService::class.java)

        return loyaltyService.fetchCustomerLoyaltyLion(body).result ?: throw fetchCustomerException
    }
}
