/*
 * Fetches product variants by ID by building a nodes query with VariantsQueries, running it
 * through ShopifyHelper.performQuery and keeping only the returned nodes that are product
 * variants.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront

object ShopifyVariantsDataSource : VariantsDataSourceInterface {

    override suspend fun findVariantsById(
        variantsIds: List<String>,
        requiredMetafields: List<Metafield>?
    ): List<Storefront.ProductVariant> {
        val query = VariantsQueries.queryForVariantsFromIds(variantsIds, requiredMetafields)

        val result: Storefront.QueryRoot = ShopifyHelper.performQuery(query)

        // filterIsInstance drops null and non-variant nodes, so the list can be shorter than
        // variantsIds.
        return result.nodes.filterIsInstance<Storefront.ProductVariant>()
    }
}
