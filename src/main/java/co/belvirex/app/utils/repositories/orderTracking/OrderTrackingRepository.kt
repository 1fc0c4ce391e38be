/*
 * A single shared object that serves order tracking by handing both calls to one
 * OrderTrackingDataSource, created when the object is first used. It adds no caching or changes,
 * so enablement and delivery estimates come straight from that data source.
 */
package co.belvirex.app.utils.repositories.orderTracking

import co.belvirex.app.utils.dataSources.orderTracking.OrderTrackingDataSource
import co.belvirex.app.utils.dataSources.orderTracking.OrderTrackingDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexAddress

object OrderTrackingRepository : OrderTrackingRepositoryInterface {

    private val orderTrackingDataSource: OrderTrackingDataSourceInterface = OrderTrackingDataSource()

    override fun isEnabled(): Boolean = orderTrackingDataSource.isEnabled()

    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun getEstimatedDelivery(
        belvirexAddress: BelvirexAddress,
        shippingMethods: List<String>
    ) = orderTrackingDataSource.getEstimatedDelivery(belvirexAddress, shippingMethods)

}
