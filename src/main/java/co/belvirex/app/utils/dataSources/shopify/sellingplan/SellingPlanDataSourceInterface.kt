/*
 * Contract for loading selling plan allocations keyed by variant ID, gated by an enabled flag.
 */
package co.belvirex.app.utils.dataSources.shopify.sellingplan

import com.shopify.buy3.Storefront

interface SellingPlanDataSourceInterface {
    suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>>?
    val isEnabled: Boolean
}
