/*
 * Fetches Shopify selling plan allocations for a batch of variant IDs and returns them keyed by
 * each variant's ID. The injected query builder turns the IDs into a query, and the Shopify helper
 * runs it. The returned nodes are cast to variants, and each variant's allocation edges are
 * flattened to their nodes. Callers must check isEnabled first, since fetch throws when disabled,
 * while query failures are logged and yield null.
 */
package co.belvirex.app.utils.dataSources.shopify.sellingplan

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsQueries
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

class ShopifySellingPlanDataSource(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val logHelperInterface: LogHelperInterface = LogHelper,
    private val queryForSellingPlansFromIds: (List<String>) -> Storefront.QueryRootQuery = VariantsQueries::queryForSellingPlansFromIds,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    rechargeIntegration: RechargeIntegration? = IntegrationHelper.getIntegrationsFromSettings()
        .firstOrNull { it is RechargeIntegration && it.enabled } as? RechargeIntegration,
) : SellingPlanDataSourceInterface {

    // Evaluated once, on first access; true when the theme enables Shopify subscriptions or an
    // enabled Recharge integration was found at construction.
    override val isEnabled: Boolean by lazy {
        belvirexConfiguration.themeOptions?.shopifySubscriptions.orFalse()
                || rechargeIntegration?.enabled.orFalse()
    }

    override suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>>? {
        if (!isEnabled) {
            throw RuntimeException("Data source invoked while disabled")
        }

        // Returns early without querying, so an empty ID list gives an empty map rather than null.
        if (variantIds.isEmpty()) {
            return emptyMap()
        }

        try {
            val query = queryForSellingPlansFromIds(variantIds)
            val data = shopifyHelper.performQuery(query)
            // A node that is not a ProductVariant makes this cast throw, and the catch below turns
            // that into a null result.
            val productVariants = data.nodes?.filterNotNull()?.map { it as Storefront.ProductVariant }

            return productVariants?.associate { variant ->
                variant.id.toString() to variant.sellingPlanAllocations.edges.map { it.node }
            }
        } catch (e: Exception) {
            logHelperInterface.logError(TAG, "error fetching selling plans for $variantIds", e)
        }
        return null
    }
}
