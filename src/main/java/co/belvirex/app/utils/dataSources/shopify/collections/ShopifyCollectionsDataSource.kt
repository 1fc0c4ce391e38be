/*
 * Fetches Shopify storefront collections and turns them into the app's collection models. Each
 * method follows the same path: build a query with CollectionQueries, run it through
 * ShopifyHelper.performQuery, then map the typed response. The object keeps no state between
 * calls. Single-collection lookups throw FailedToFindCollectionException when nothing usable comes
 * back, while multi-id lookups drop results that are not collections and return a possibly shorter
 * list.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.extensions.shopify.toBelvirexCollection
import co.belvirex.app.utils.extensions.shopify.toBelvirexCollectionWithCollectionImage
import co.belvirex.app.utils.extensions.shopify.toBelvirexCollectionWithFirstProductImage
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

object ShopifyCollectionsDataSource: CollectionsDataSourceInterface {

    /**
     * An empty list comes back when the store has no collections. The exception is thrown only
     * when the response has no collections connection or no edges, and edges whose node is null
     * are skipped.
     */
    override suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage> {
        val query = CollectionQueries.queryForAllCollectionsWithFirstProductImage()
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        return result.collections?.edges?.mapNotNull { edge ->
            edge.node?.toBelvirexCollectionWithFirstProductImage()
        } ?: throw FailedToFindDataException.FailedToFindCollectionException()
    }

    /**
     * The raw ids are formatted by RawIdHelper.toCollectionId before querying. The result can be
     * shorter than the input, because nodes that do not cast to Storefront.Collection or fail to
     * map are dropped rather than reported.
     */
    override suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage> {
        val formattedCollectionIds = collectionIds.map { RawIdHelper.toCollectionId(it) }
        val query = CollectionQueries.queryForCollectionsWithFirstProductImage(formattedCollectionIds)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        return result.nodes.mapNotNull { collection ->
            (collection as? Storefront.Collection)?.toBelvirexCollectionWithFirstProductImage()
        }
    }

    override suspend fun getCollectionsWithProducts(collectionIds: List<Long>, limit: Int?): List<Storefront.Collection> {
        val formattedCollectionIds = collectionIds.map { RawIdHelper.toCollectionId(it) }
        // When limit is null, a default of 3 is passed to the query.
        val query = CollectionQueries.queryForCollectionsWithProducts(formattedCollectionIds, limit ?: 3)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        // The Storefront collections are returned unmapped, and filterIsInstance drops every node
        // of another type.
        return result.nodes.filterIsInstance<Storefront.Collection>()
    }

    /**
     * Unlike the multi-id methods, collectionId goes into the query exactly as given, without
     * RawIdHelper formatting. The metafields list is passed both to the query and to the mapper,
     * so the same list shapes what is fetched and what is read back.
     */
    override suspend fun findCollectionById(collectionId: String, metafields: List<Metafield>?): BelvirexCollection {
        val query = CollectionQueries.queryForCollectionOnlyById(collectionId, metafields)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        return (result.node as? Storefront.Collection)?.toBelvirexCollection(metafields)
            ?: throw FailedToFindDataException.FailedToFindCollectionException(collectionId)
    }

    override suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection> {
        val formattedCollectionIds = collectionIds.map { RawIdHelper.toCollectionId(it) }
        // Calls the same query builder as findCollectionsAndImagesByIds, but without the true flag
        // that the image variant passes.
        val query = CollectionQueries.queryForCollectionsOnlyFromIDs(formattedCollectionIds)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        return result.nodes.mapNotNull { collection ->
            (collection as? Storefront.Collection)?.toBelvirexCollection()
        }
    }

    override suspend fun findCollectionsAndImagesByIds(collectionIds: List<String>): List<BelvirexCollectionWithImage> {
        val formattedCollectionIds = collectionIds.map { RawIdHelper.toCollectionId(it) }
        // The true flag is what distinguishes this request from findCollectionsByIds, and the
        // mapping then uses the collection's own image instead of a first-product image.
        val query = CollectionQueries.queryForCollectionsOnlyFromIDs(formattedCollectionIds, true)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        return result.nodes.mapNotNull { collection ->
            (collection as? Storefront.Collection)?.toBelvirexCollectionWithCollectionImage()
        }
    }

    override suspend fun findCollectionByHandle(collectionHandle: String): BelvirexCollection {
        val query = CollectionQueries.queryForCollectionOnlyByHandle(collectionHandle)
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        // A null collection for the handle becomes an exception that carries the handle.
        return result.collection?.toBelvirexCollection()
            ?: throw FailedToFindDataException.FailedToFindCollectionException(collectionHandle)
    }

    override suspend fun findProductsByCollectionId(collectionId: String, limit: Int, requiredMetafields: List<Metafield>?): List<Storefront.Product> {
        val query = CollectionQueries.queryForCollectionWithProducts(
            collectionId = RawIdHelper.toCollectionId(collectionId),
            productLimit = limit,
            requiredMetafields = requiredMetafields
        )
        val helper: ShopifyHelperInterface = ShopifyHelper
        val result = helper.performQuery(query)
        // The exception is thrown when the node is missing or is not a collection, or when its
        // products or edges are null. It reports the collectionId as the caller passed it, not the
        // formatted id.
        return (result.node as? Storefront.Collection)
            ?.products
            ?.edges
            ?.map { it.node }
            ?: throw FailedToFindDataException.FailedToFindCollectionException(collectionId)
    }

}
