package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront

interface ProductsDataSourceInterface {
    /**
     * Gets a shopify product
     *
     * @param handle: Handle of Shopify product
     * @param requiredMetafields: List of metafields that should be requested
     *
     * @return Storefront.Product
     */
    suspend fun findProductByHandle(handle: String, requiredMetafields: List<Metafield>? = null): Storefront.Product

    /**
     * Gets a shopify product
     *
     * @param productId: ID of Shopify product
     * @param requiredMetafields: List of metafields that should be requested
     *
     * @return Storefront.Product
     */
    @Throws(FailedToFindDataException.FailedToFindProductException::class)
    suspend fun findProductById(productId: String, requiredMetafields: List<Metafield>? = null): Storefront.Product

    /**
     * Products that are not found are dropped, so the result can be shorter than productsIds.
     */
    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    suspend fun findProductsById(
        productsIds: List<String>,
        includePriceRanges: Boolean = false
    ): List<Storefront.Product>

    /**
     * Requests price ranges like findProductsById with includePriceRanges true, but ids are sent
     * as given and failures are not wrapped.
     */
    suspend fun findProductsByIdWithPriceRanges(productsIds: List<String>): List<Storefront.Product>

    suspend fun getExtendedProduct(productId: String): Storefront.Product
}
