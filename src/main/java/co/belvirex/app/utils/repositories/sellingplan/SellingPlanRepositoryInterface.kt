/*
 * Declares a suspending fetch of selling plan allocations keyed by String, possibly null.
 */
package co.belvirex.app.utils.repositories.sellingplan

import com.shopify.buy3.Storefront

interface SellingPlanRepositoryInterface {
    suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>>?
}
