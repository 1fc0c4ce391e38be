/*
 * Contract for looking up Storefront product variants by ID, with optional metafields that default
 * to null.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront

interface VariantsDataSourceInterface {

    suspend fun findVariantsById(variantsIds: List<String>, requiredMetafields: List<Metafield>? = null): List<Storefront.ProductVariant>
}
