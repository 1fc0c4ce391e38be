/*
 * Builds Shopify Storefront GraphQL query objects for several tasks: fetching products by ID, by
 * handle or within a collection, text and filtered search, predictive suggestions, and a
 * collection's filter facets. Every builder passes its selection to
 * ShopifyHelper.performQueryWithCountryContext, whose lambda receives the root query to fill in.
 * Product selections reuse shared fragment extensions, so the same product fields come back across
 * builders. Paged builders take a page size and a cursor that a caller can take from a previous
 * response's endCursor. The ID-list builders run their input through
 * ShopifyHelper.trimInputArrayToShopLimit before converting it to GraphQL IDs.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForExtendedProduct
import co.belvirex.app.utils.extensions.shopify.fragmentForProduct
import co.belvirex.app.utils.extensions.shopify.fragmentForProductConnection
import co.belvirex.app.utils.extensions.shopify.fragmentForProductPriceRanges
import co.belvirex.app.utils.extensions.shopify.fragmentForProductWithSellingPlan
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront.FilterQuery
import com.shopify.buy3.Storefront.ProductCollectionSortKeys
import com.shopify.buy3.Storefront.ProductFilter
import com.shopify.buy3.Storefront.ProductSortKeys
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.SearchSortKeys
import com.shopify.buy3.Storefront.SearchUnavailableProductsType
import com.shopify.graphql.support.ID
import kotlinx.collections.immutable.ImmutableList

object ProductQueries {

    /**
     * Uses the generic node field with a global ID, and fields are selected only when that node is
     * a Product. requiredMetafields goes to the product fragment and defaults to null.
     */
    fun queryForProductFromID(productId: String, requiredMetafields: List<Metafield>? = null): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.node(ID(productId)) { node ->
                node.onProduct { it.fragmentForProduct(requiredMetafields) }
            }
        }
    }
    /**
     * Same node lookup as queryForProductFromID, but it uses the extended product fragment and
     * takes no metafield list.
     */
    fun queryForExtendedProductFromID(productId: String): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.node(ID(productId)) { node ->
                node.onProduct { it.fragmentForExtendedProduct() }
            }
        }
    }

    /**
     * Looks the product up by handle instead of by global ID, and uses the same product fragment
     * and metafields as the ID lookup.
     */
    fun queryForProductFromHandle(handle: String, requiredMetafields: List<Metafield>? = null): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.product(
                { arguments -> arguments.handle(handle) },
                { it.fragmentForProduct(requiredMetafields) }
            )
        }
    }

    /**
     * Pages through one collection's products, reached through node by collection ID. The first
     * productLimit products after cursor are requested, with the optional sort key, reverse flag
     * and filters applied. Price ranges are always included in this connection.
     */
    fun queryForProducts(
        collectionId: ID,
        productLimit: Int,
        cursor: String?,
        productCollectionSortKey: ProductCollectionSortKeys?,
        isReverse: Boolean?,
        filters: ImmutableList<ProductFilter>
    ): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.node(collectionId) { node ->
                node.onCollection { collection ->
                    collection.products(
                        { arguments ->
                            arguments
                                .first(productLimit)
                                .after(cursor)
                                .sortKey(productCollectionSortKey)
                                .reverse(isReverse)
                                .filters(filters)
                        },
                        { it.fragmentForProductConnection(includePriceRanges = true) }
                    )
                }
            }
        }
    }

    /**
     * Uses the products field sorted by relevance. When sold-out items are hidden, the text itself
     * is extended, so "shirt" is sent as "shirt AND available_for_sale:true". When they are shown,
     * the text is sent unchanged.
     */
    fun searchProductsQuery(
        productQuery: String,
        displaySoldOut: Boolean,
        productLimit: Int,
        cursor: String?,
        includePriceRanges: Boolean = false
    ): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.products(
                { arguments ->
                    arguments
                        .first(productLimit)
                        .after(cursor)
                        .sortKey(ProductSortKeys.RELEVANCE)
                        .query(if (!displaySoldOut) createSearchAvailableForSaleQuery(productQuery) else productQuery)
                },
                { it.fragmentForProductConnection(includePriceRanges = includePriceRanges) }
            )
        }
    }

    /**
     * This overload uses the search field, which accepts product filters, a chosen sort key and a
     * reverse flag. Sold-out items are hidden through the unavailableProducts argument instead of
     * by rewriting the query text.
     */
    fun searchProductsQuery(
        productQuery: String,
        displaySoldOut: Boolean,
        productLimit: Int,
        filters: ImmutableList<ProductFilter>,
        cursor: String?,
        includePriceRanges: Boolean = false,
        sortOption: SearchSortKeys = SearchSortKeys.RELEVANCE,
        reversed: Boolean = false
    ): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.search(
                productQuery,
                { arguments ->
                    arguments
                        .first(productLimit)
                        .after(cursor)
                        .sortKey(sortOption)
                        .reverse(reversed)
                        .productFilters(filters)
                        .unavailableProducts(
                            if (displaySoldOut) {
                                SearchUnavailableProductsType.SHOW
                            } else {
                                SearchUnavailableProductsType.HIDE
                            }
                        )
                },
                { queryRoot ->
                    queryRoot.pageInfo { pageQuery ->
                        pageQuery.hasNextPage()
                        // Selecting endCursor together with hasNextPage lets the caller request
                        // the next page by passing endCursor back as the cursor argument.
                        pageQuery.endCursor()
                    }
                    queryRoot.edges { edgeQuery ->
                        edgeQuery.cursor()
                        // Search edges can hold several result types. Only Product nodes get
                        // product fields, so other result types come back without them.
                        edgeQuery.node { node ->
                            node.onProduct {
                                it.fragmentForProduct()
                                // Price ranges are added on top of the base product fields only
                                // when the caller asks for them, and the default is false.
                                if (includePriceRanges) {
                                    it.fragmentForProductPriceRanges()
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Predictive search on the typed text with no arguments set; among the result groups, only the
     * text of each suggested query is selected explicitly.
     */
    fun searchRecommendationProductsQuery(
        productQuery: String
    ): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query->
            query.predictiveSearch(
                productQuery,
                {},
                { results ->
                    results.products { product ->

                    }
                    results.collections { collection ->

                    }
                    results.queries { querySuggestion ->
                        querySuggestion.text()
                    }
                }
            )
        }
    }

    /**
     * Fetches the filter facets for a collection's products, looked up by global ID, with the
     * given filters applied and a page size of 100. Only the connection's filters are selected,
     * not the products themselves.
     */
    fun collectionProductsFiltersQuery(
        globalCollectionId :String,
        filters: ImmutableList<ProductFilter>
    ): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.collection(
                {
                    it.id(ID(globalCollectionId))
                },
                {
                    it.products(
                        {
                            it.first(100)
                            it.filters(filters)
                        },
                        {
                            it.filters { filter ->
                                filter.fragmentForFilter()
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * For each filter, selects its id, label and type, plus every value's id, label, count and
     * input, which is the form used to send that value back as a filter.
     */
    private fun FilterQuery.fragmentForFilter(): FilterQuery {
        return id()
            .label()
            .type()
            .values { value ->
                value.id()
                    .label()
                    .count()
                    .input()
            }
    }

    /**
     * The user's text is kept as written, and the availability term is joined to it with AND.
     */
    private fun createSearchAvailableForSaleQuery(productQuery: String) = "$productQuery AND available_for_sale:true"

    /**
     * Plain text query over products with the default connection fragment; the query string is
     * sent exactly as given, and no cursor or sort key is set.
     */
    fun searchColorsQuery(query: String, productLimit: Int): QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { rootQuery ->
            rootQuery.products({ arguments ->
                arguments
                    .first(productLimit)
                    .query(query)
            }, {
                it.fragmentForProductConnection()
            }
            )
        }
    }

    /**
     * Fetches many products in one nodes call instead of one request per ID.
     */
    fun queryForProductsFromIDs(
        productsIds: List<String>,
        includePriceRanges: Boolean = false
    ): QueryRootQuery {
        val graphIds = ShopifyHelper.trimInputArrayToShopLimit(productsIds).map {
            ID(it)
        }
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(graphIds) { node ->
                node.onProduct {
                    // The price-range fields are chained onto the query returned by the product
                    // fragment, and only when includePriceRanges is true.
                    val productQuery = it.fragmentForProduct()
                    if (includePriceRanges) {
                        productQuery.fragmentForProductPriceRanges()
                    }
                }
            }
        }
    }

    /**
     * Same trimmed nodes lookup as queryForProductsFromIDs, but each Product uses the selling-plan
     * fragment in place of the base product fragment.
     */
    fun queryForProductsWithSellingPlansFromIDs(
        productsIds: List<String>
    ): QueryRootQuery {
        val graphIds = ShopifyHelper.trimInputArrayToShopLimit(productsIds).map {
            ID(it)
        }
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(graphIds) { node ->
                node.onProduct {
                    it.fragmentForProductWithSellingPlan()
                }
            }
        }
    }
}
