/*
 * Fetches estimated delivery per shipping method for an address from the order tracking
 * integration, calling a Retrofit service on the configured Parse server. getEstimatedDelivery
 * first checks an in-memory cache keyed by address. It then requires both the integration and its
 * estimated-delivery action to be enabled, builds an IntegrationRequest, calls the service and
 * folds the returned estimates into a map keyed by shipping method. Both successes and failures
 * are cached per address, so a failure is not retried for that address while the instance lives.
 */
package co.belvirex.app.utils.dataSources.orderTracking

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingAction
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingIntegrationAction
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDeliveryRequest
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.services.OrderTrackingService
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

class OrderTrackingDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) : OrderTrackingDataSourceInterface {

    /**
     * Keyed by address only, so a cached entry is returned whatever shipping methods a later call
     * asks for.
     */
    private val cache = mutableMapOf<BelvirexAddress, Map<String, EstimatedDelivery>>()

    /**
     * A missing integration counts as disabled, since null compared to true is false.
     */
    override fun isEnabled() = integration?.enabled == true

    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun getEstimatedDelivery(belvirexAddress: BelvirexAddress, shippingMethods: List<String>): Map<String, EstimatedDelivery> {
        // Any cached map returns here, including an empty one stored after a failure, with no
        // enablement check or network call.
        cache[belvirexAddress]?.let { return it }

        try {
            // Null, and so a throw, when the integration is missing, has no actions, or has no
            // action named ESTIMATED_DELIVERY.
            val estimatedDeliveryEnabled = integration?.getIntegrationActions()?.find { it.name == OrderTrackingAction.ESTIMATED_DELIVERY.value }?.enabled
                ?: throw AsyncException.FetchFailedException("Error: Estimated Delivery Integration is not enabled.")

            // The action being enabled is not enough; the integration as a whole must be enabled
            // too.
            if (!isEnabled() || !estimatedDeliveryEnabled) {
                throw AsyncException.FetchFailedException("Error: Order Tracking Integration is not enabled.")
            }

            val integrationRequest = buildOrderTrackingRequest(belvirexAddress, shippingMethods)
            val orderTrackingResult = getOrderTrackingService().fetchOrderTrackingData(integrationRequest)
            return buildEstimatedDeliveryMap(orderTrackingResult.result?.estimates, belvirexAddress)
        } catch (e: Exception) {
            // Every failure passes through here, including the enablement throws above, which stay
            // inside the try.
            logger.logError(LogHelper.getTAG(this), e.message, e)
            // Caching an empty map means the next call for this address returns empty instead of
            // throwing again.
            cache[belvirexAddress] = emptyMap()
            throw e
        }
    }

    /**
     * Null address fields become empty strings; the state is sent as "province" and the country
     * code as "country".
     */
    private fun buildOrderTrackingRequest(belvirexAddress: BelvirexAddress, shippingMethods: List<String>): IntegrationRequest {
        val estimatedDeliveryRequest = EstimatedDeliveryRequest(
            city = belvirexAddress.city.orEmpty(),
            countryCode = belvirexAddress.countryCode.orEmpty(),
            province = belvirexAddress.state.orEmpty(),
            zip = belvirexAddress.zipcode.orEmpty(),
            shippingMethods = shippingMethods
        )

        val integrationAction = OrderTrackingIntegrationAction(
            name = OrderTrackingAction.ESTIMATED_DELIVERY.value,
            params = mapOf(
                "city" to estimatedDeliveryRequest.city,
                "country" to estimatedDeliveryRequest.countryCode,
                "province" to estimatedDeliveryRequest.province,
                "shippingMethods" to estimatedDeliveryRequest.shippingMethods,
                "zip" to estimatedDeliveryRequest.zip
            )
        )

        // The action goes out as a plain map holding the name and params, tagged with the current
        // app id.
        return IntegrationRequest(
            appId = appSwitchRepository.getCurrentAppId(),
            action = mapOf(
                "name" to integrationAction.name,
                "params" to integrationAction.params
            )
        )
    }

    /**
     * Later estimates with the same shipping method overwrite earlier ones: A for "std", B for
     * "exp", then C for "std" gives {"std": C, "exp": B}. Null estimates give an empty map, which
     * is cached too.
     */
    private fun buildEstimatedDeliveryMap(estimates: List<EstimatedDelivery>?, belvirexAddress: BelvirexAddress): Map<String, EstimatedDelivery> {
        val estimatedDeliveryMap = estimates?.fold(mutableMapOf<String, EstimatedDelivery>()) { map, delivery ->
            map[delivery.shippingMethod] = delivery
            map
        } ?: mutableMapOf()

        cache[belvirexAddress] = estimatedDeliveryMap
        return estimatedDeliveryMap
    }

    /**
     * A new client is built on every call, sending the Parse application id header plus the mobile
     * update headers.
     */
    private fun getOrderTrackingService(): OrderTrackingService {
        return retrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(PARSE_APP_ID_HEADER to ConfigDataSource.parseApplicationId) + BelvirexConstants.mobileUpdateHeaders
        ).create(OrderTrackingService::class.java)
    }

    companion object {
        private const val PARSE_APP_ID_HEADER = "X-Parse-Application-Id"

        /**
         * This is a getter, so the integration is looked up again on every access and is never
         * stored.
         */
        private val integration: Integration?
            get() = IntegrationHelper.getIntegration(IntegrationValues.ORDER_TRACKING)
    }
}
