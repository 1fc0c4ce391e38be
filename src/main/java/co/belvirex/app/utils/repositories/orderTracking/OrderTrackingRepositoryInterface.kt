/*
 * Declares the order-tracking contract: a plain enablement check and a suspending lookup of
 * delivery estimates, keyed by string, for an address and a list of shipping method names.
 */
package co.belvirex.app.utils.repositories.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexAddress

interface OrderTrackingRepositoryInterface {

    fun isEnabled(): Boolean

    @Throws(AsyncException.FetchFailedException::class)
    suspend fun getEstimatedDelivery(
        belvirexAddress: BelvirexAddress,
        shippingMethods: List<String>
    ) : Map<String, EstimatedDelivery>

}
