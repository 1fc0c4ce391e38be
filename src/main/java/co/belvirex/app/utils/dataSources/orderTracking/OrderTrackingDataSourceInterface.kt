/*
 * Contract for order tracking delivery estimates: isEnabled reports whether the integration is on,
 * and getEstimatedDelivery returns estimates keyed by String or declares FetchFailedException.
 */
package co.belvirex.app.utils.dataSources.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexAddress

interface OrderTrackingDataSourceInterface {

    fun isEnabled(): Boolean

    @Throws(AsyncException.FetchFailedException::class)
    suspend fun getEstimatedDelivery(belvirexAddress: BelvirexAddress, shippingMethods: List<String>): Map<String, EstimatedDelivery>
}
