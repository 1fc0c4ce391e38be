package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

interface CollectionsDataSourceInterface {

    /**
     * Find a collection by its handle.
     *
     * @param collectionHandle The handle of the collection to find.
     * @return A [BelvirexCollection] object.
     */
    @Throws(FailedToFindDataException.FailedToFindCollectionException::class)
    suspend fun findCollectionByHandle(collectionHandle: String): BelvirexCollection?

    /**
     * Find a collection by its ID.
     *
     * @param collectionId The ID of the collection to find.
     * @param metafields An optional list of metafields to include in the query.
     * @return A [BelvirexCollection] object.
     */
    @Throws(FailedToFindDataException.FailedToFindCollectionException::class)
    suspend fun findCollectionById(collectionId: String, metafields: List<Metafield>? = null): BelvirexCollection?

    /**
     * Find collections and their images by their IDs.
     *
     * @param collectionIds A list of collection IDs.
     * @return A list of [BelvirexCollectionWithImage] objects.
     */
    suspend fun findCollectionsAndImagesByIds(collectionIds: List<String>): List<BelvirexCollectionWithImage>

    /**
     * Find collections by their IDs.
     *
     * @param collectionIds A list of collection IDs.
     * @return A list of [BelvirexCollection] objects.
     */
    suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection>

    /**
     * Find products that belong to a specific collection.
     *
     * @param collectionId The ID of the collection.
     * @param limit The maximum number of products to return.
     * @param requiredMetafields An optional list of metafields to include in the query.
     * @return A list of [Storefront.Product] objects.
     */
    @Throws(FailedToFindDataException.FailedToFindCollectionException::class)
    suspend fun findProductsByCollectionId(
        collectionId: String,
        limit: Int,
        requiredMetafields: List<Metafield>? = null
    ): List<Storefront.Product>

    /**
     * Get all collections along with the first product's image from each collection.
     *
     * @return A list of [BelvirexCollectionWithImage] objects.
     */
    @Throws(FailedToFindDataException.FailedToFindCollectionException::class)
    suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage>

    /**
     * Get specific collections along with the first product's image from each collection.
     *
     * @param collectionIds A list of collection IDs.
     * @return A list of [BelvirexCollectionWithImage] objects.
     */
    suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage>

    /**
     * Get collections with products preloaded.
     *
     * @param collectionIds A list of collection IDs.
     * @param limit The maximum number of products to fetch per collection (optional, default is 3).
     * @return A list of [Storefront.Collection] objects.
     */
    suspend fun getCollectionsWithProducts(collectionIds: List<Long>, limit: Int? =3): List<Storefront.Collection>?
}
