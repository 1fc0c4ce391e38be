package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForCollectionAndProducts
import co.belvirex.app.utils.extensions.shopify.fragmentForCollectionOnly
import co.belvirex.app.utils.extensions.shopify.fragmentForCollectionWithFirstProductImage
import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CollectionQueries {
    /**
     * Get the information for a collection + products inside using the collectionWithProductsFragment fragment
     *
     * @param collectionsIds List of collection ID to query
     * @param productLimit The number of product to pull per collection
     *
     * Note: This only takes the first productLimit.
     */
    fun queryForCollectionsWithProducts(
        collectionsIds: List<String>,
        productLimit: Int,
        cursor:String? = null
    ): Storefront.QueryRootQuery {
        // Ids pass through trimInputArrayToShopLimit before the nodes query, so an id dropped
        // there yields no entry in the result.
        val ids = ShopifyHelper.trimInputArrayToShopLimit(collectionsIds).map { ID(it) }
        // productLimit goes through requestLimit instead of straight into the query, so the page
        // size sent is whatever that returns.
        val queryProductsLimit = ShopifyHelper.requestLimit(productLimit)

        return ShopifyHelper.performQueryWithCountryContext {
            it.nodes(ids) {
                // Only Collection nodes get fields selected, so an id of another type returns an
                // entry with no collection data.
                it.onCollection {
                    // cursor is forwarded unchanged, including the null default.
                    it.fragmentForCollectionAndProducts(
                        productLimit = queryProductsLimit,
                        cursor = cursor)
                }
            }
        }
    }

    /**
     * Get the information for 1 return collection and its property using the collectionWithProductsFragment fragment
     *
     * @param collectionId The collection ID to query
     * @param productLimit The number of product to pull per collection
     * @param requiredMetafields: List of metafields to return with the collection
     */
    fun queryForCollectionWithProducts(
        collectionId: String,
        productLimit: Int,
        requiredMetafields: List<Metafield>? = null
    ): Storefront.QueryRootQuery {
        val queryProductsLimit = ShopifyHelper.requestLimit(productLimit)

        return ShopifyHelper.performQueryWithCountryContext {
            it.node(ID(collectionId)) {
                it.onCollection {
                    // No cursor is passed here, so products always start from the first page.
                    it.fragmentForCollectionAndProducts(
                        productLimit = queryProductsLimit,
                        requiredMetafields = requiredMetafields,
                    )
                }
            }
        }
    }

    /**
     * Get the information for 1 return collection without its content using the collectionOnlyFragment fragment
     *
     * @param collectionId The collectionID to query
     * @param metafields The metafields to return for each collection
     */
    fun queryForCollectionOnlyById(collectionId: String, metafields: List<Metafield>? = null): Storefront.QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext {
            it.node(ID(collectionId)) {
                it.onCollection {
                    it.fragmentForCollectionOnly(metafields = metafields)
                }
            }
        }
    }

    /**
     * Get the information for 1 return collection without its content using the collectionOnlyFragment fragment
     *
     * @param collectionHandle
     */
    fun queryForCollectionOnlyByHandle(collectionHandle: String): Storefront.QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext {
            // Looks the collection up by handle rather than by ID; the Storefront API returns a
            // null collection when no collection has that handle.
            it.collection({ arguments ->
                arguments.handle(collectionHandle)
            }) {
                // No metafields are requested here, unlike queryForCollectionOnlyById.
                it.fragmentForCollectionOnly()
            }
        }
    }

    /**
     * Get the information for all available collections using the collectionWithFirstProductImageFragment fragment
     * with only limited data for each collection.
     *
     * Note: This will query for the first 50 collections in the store
     */
    fun queryForAllCollectionsWithFirstProductImage(): Storefront.QueryRootQuery {
        // Only this one page is requested, with no cursor, so collections beyond the limit are
        // never returned.
        val limit = ShopifyHelper.requestLimit(50)

        return ShopifyHelper.performQueryWithCountryContext {
            // pageInfo is not selected, so callers cannot tell whether more collections exist.
            it.collections({ arguments -> arguments.first(limit) }) {
                it.edges {
                    it.node {
                        it.fragmentForCollectionWithFirstProductImage()
                    }
                }
            }
        }
    }

    /**
     * Get multiple collections and their first product image using the collectionWithFirstProductImageFragment fragment
     * with only limited data for each collection.
     *
     * @param collectionsIds: List of collections ID to query for
     */
    fun queryForCollectionsWithFirstProductImage(collectionsIds: List<String>): Storefront.QueryRootQuery {
        val ids = ShopifyHelper.trimInputArrayToShopLimit(collectionsIds).map { ID(it) }

        return ShopifyHelper.performQueryWithCountryContext {
            it.nodes(ids) {
                it.onCollection {
                    it.fragmentForCollectionWithFirstProductImage()
                }
            }
        }
    }

    /**
     * Query the collection's without their products content.
     * By default, this doesn't return the image, set `withImage` to `true` to get it instead
     *
     * @param collectionsIds: The list of collections ID to return
     * @param withImage: Whether to return the images with the collection. Defaults to `false`
     */
    fun queryForCollectionsOnlyFromIDs(
        collectionsIds: List<String>,
        withImage: Boolean = false
    ): Storefront.QueryRootQuery {
        val ids = ShopifyHelper.trimInputArrayToShopLimit(collectionsIds).map { ID(it) }

        return ShopifyHelper.performQueryWithCountryContext {
            it.nodes(ids) {
                it.onCollection {
                    // The image url is added to the same collection selection after the fragment;
                    // with withImage false no image field is selected.
                    it.fragmentForCollectionOnly().apply {
                        if (withImage) {
                            image {
                                it.url()
                            }
                        }
                    }
                }
            }
        }
    }
}
