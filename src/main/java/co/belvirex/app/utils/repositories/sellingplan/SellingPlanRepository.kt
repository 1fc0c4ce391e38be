package co.belvirex.app.utils.repositories.sellingplan

import co.belvirex.app.utils.dataSources.shopify.sellingplan.SellingPlanDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.sellingplan.ShopifySellingPlanDataSource

import com.shopify.buy3.Storefront

/**
 * Repository that abstracts the data source decision logic for SellingPlan fetching
 * @property dataSource datasource implementing SellingPlanDataSourceInterface. Default is ShopifySellingPlanDataSource.
 */
class SellingPlanRepository(
    private val dataSource: SellingPlanDataSourceInterface = ShopifySellingPlanDataSource()
): SellingPlanRepositoryInterface {

    override suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>>? {
        // When the source is disabled it is never queried and null is returned, so callers get
        // null for "not fetched".
        if (dataSource.isEnabled) {
            return dataSource.fetch(variantIds = variantIds)
        }

        return null
    }
}
