/*
 * Contract for fetching a product's related products and reporting whether the feature is enabled.
 */
package co.belvirex.app.utils.repositories.coloredproducts

import com.shopify.buy3.Storefront

interface ColoredProductsRepositoryInterface {
    suspend fun fetchColoredProducts(product: Storefront.Product): List<Storefront.Product>
    fun isEnabled(): Boolean
}
