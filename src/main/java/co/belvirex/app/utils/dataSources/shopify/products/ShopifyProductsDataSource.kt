/*
 * Fetches Shopify Storefront products by building a query with ProductQueries, running it through
 * ShopifyHelper.performQuery and casting the returned nodes to Storefront.Product. The single-id
 * and batch-id lookups log any exception, including a failed cast, and rethrow it as a
 * FailedToFindDataException subtype. The handle, extended and price-range lookups let exceptions
 * pass through unchanged.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

object ShopifyProductsDataSource : ProductsDataSourceInterface {

    override suspend fun findProductByHandle(handle: String, requiredMetafields: List<Metafield>?): Storefront.Product =
        ShopifyHelper.performQuery(ProductQueries.queryForProductFromHandle(handle, requiredMetafields)).product

    @Throws(FailedToFindDataException.FailedToFindProductException::class)
    override suspend fun findProductById(productId: String, requiredMetafields: List<Metafield>?): Storefront.Product = try {
        // A null node or a node of another type makes the cast throw, and the catch below handles
        // that like a query failure.
        ShopifyHelper.performQuery(ProductQueries.queryForProductFromID(productId, requiredMetafields)).node as Storefront.Product
    } catch (e: Exception) {
        with(LogHelper) { logError(TAG, e.message, e) }
        // Only the id goes into the new exception; the cause is kept only in the log.
        throw FailedToFindDataException.FailedToFindProductException(productId)
    }

    override suspend fun getExtendedProduct(productId: String): Storefront.Product =
        ShopifyHelper.performQuery(ProductQueries.queryForExtendedProductFromID(productId)).node as Storefront.Product

    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    override suspend fun findProductsById(productsIds: List<String>, includePriceRanges: Boolean): List<Storefront.Product> {
        // Raw ids are converted to Storefront product gids
        val ids = productsIds.map { if (it.startsWith("gid://shopify/Product/")) it else RawIdHelper.toProductId(it) }
        return try {
            // Null nodes are dropped, so unknown ids shorten the result instead of failing: three
            // ids with one unknown give two products.
            ShopifyHelper.performQuery(ProductQueries.queryForProductsFromIDs(ids, includePriceRanges)).nodes.filterNotNull().map {it as Storefront.Product}
        } catch (e: Exception) {
            with(LogHelper) { logError(TAG, e.message, e) }
            // Reports the ids as the caller passed them, not the converted gids.
            throw FailedToFindDataException.FailedToFindProductsException(productsIds)
        }
    }

    /**
     * Unlike findProductsById, ids go through without gid conversion and failures are not wrapped.
     */
    override suspend fun findProductsByIdWithPriceRanges(productsIds: List<String>): List<Storefront.Product> =
        ShopifyHelper.performQuery(ProductQueries.queryForProductsFromIDs(productsIds, true))
            .nodes.filterNotNull()
            .map { it as Storefront.Product }
}
