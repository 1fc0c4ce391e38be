/*
 * Loads sorted pages of a collection's products by searching Algolia indexes, then fetches the
 * matching products from Shopify. setup fills sortIndexesMap from the enabled Algolia
 * integration's sort options, stores a general index as fallback and resets paging.
 * fetchCollection picks an index, builds a faceted query for the requested page and passes the
 * response to handleAlgoliaResponseAndFetchProducts. That method updates the shared paging state
 * and turns hit ids into products. nextPageNumber and hasReachedLastPage carry over between calls,
 * so a fetch with fetchNextPage false restarts at page 0.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.AlgoliaSortOption
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.algolia.search.client.Index
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.shopify.buy3.Storefront

@Deprecated(
    message = "Will move to search module",
    replaceWith = ReplaceWith(expression = "co.belvirex.search.<someSubPackage>.<nameOfThisFile>", imports = [])
)
abstract class BaseAlgoliaCollectionSortDataSource(
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource
) : CollectionSortDataSourceInterface {

    /**
     * Keyed by sort label, and read by both getSortOptions and getIndex, so a sort option whose
     * index could not be resolved is never offered.
     */
    protected open var sortIndexesMap: MutableMap<String, Index> = mutableMapOf()
    private var fallbackSearchIndex: Index? = null
    private var nextPageNumber: Int = 0
    private var hasReachedLastPage: Boolean = false
    /**
     * Re-read from settings on every access: the first enabled Algolia integration, or null.
     */
    val integration: AlgoliaIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration

    override fun setup() {
        // An option is skipped when its key or label is null or no index is found; a repeated
        // label overwrites the earlier entry, and the map is never cleared.
        integration?.sortOptions?.let { sortOptions ->
            sortOptions.map { facet ->
                safeLet(facet.key, facet.label) { key, label ->
                    algoliaClientHelper.getIndex(key)?.let {
                        sortIndexesMap[label] = it
                    }
                }
            }
        }

        fallbackSearchIndex = algoliaClientHelper.getGeneralIndex()
        resetSearch()
    }

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        // One option per map entry, named by its label; filterQuery has no effect on the result.
        return sortIndexesMap.map {
            AlgoliaSortOption(it.key)
        }
    }

    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption,
        productLimit: Int,
        filters: List<FilterCategory>
    ): List<Storefront.Product> {

        // A null sort option or an unknown sort name falls back to the general index, so this
        // throws only when that is also null.
        val index = getIndex(sortOption)
            ?: throw AsyncException.FetchFailedException("Failed to fetch sorted products: index cannot be null")

        // With fetchNextPage true, the page comes from the previous response's page plus one.
        val query = getQuery(collection, getPageNumber(fetchNextPage))
        val response = index.search(query)

        return handleAlgoliaResponseAndFetchProducts(response)
    }

    protected suspend fun handleAlgoliaResponseAndFetchProducts(algoliaResponse: ResponseSearch): List<Storefront.Product> {
        // A null page or nbPages counts as 0; for example, page 2 with nbPages 3 leaves the flag
        // false, and it turns true only when the page is greater than nbPages.
        hasReachedLastPage =
            algoliaResponse.page.orZero() > (algoliaResponse.nbPages.orZero())
        // For example, a response for page 2 makes the next paged fetch ask for page 3.
        nextPageNumber = algoliaResponse.page.orZero() + 1

        // Each hit's "id" value is stringified and converted to a product id; a response without
        // hits yields an empty id list.
        val hitsIds = algoliaResponse.hitsOrNull?.map {
                RawIdHelper.toProductId(it["id"].toString())
        } ?: emptyList()

        return shopifyProductsDataSource.findProductsByIdWithPriceRanges(hitsIds)
    }

    protected open fun getQuery(
        collection: BelvirexCollection,
        pageNumber: Int,
        sortOption: BaseSortOption? = null
    ): Query {
        val query = Query()
        // Page size is fixed at 12 hits.
        query.hitsPerPage = 12
        query.page = pageNumber

        // A merchandising facet keyed on collection handle gives "<facet key>:<handle>"; a missing
        // facet or any other facet value falls back to "collection_ids:<collection id>".
        val merchandisingCategoryString =
            algoliaClientHelper.getMerchandisingFacet()?.let {
                if (it.value == FacetFilterValue.COLLECTION_HANDLE) {
                    "${it.key}:${collection.handle}"
                } else {
                    null
                }
            } ?: "collection_ids:${collection.id}"
        // A single inner list forms one OR group, so only this one facet condition applies.
        query.facetFilters = listOf(listOf(merchandisingCategoryString))

        // Any configured merchandising filter string replaces the query's filters.
        integration?.customFilters?.merchandisingQueryFilters?.let {
            query.filters = it
        }

        // The collection handle as rule context lets Algolia rules scoped to that context take
        // effect.
        query.ruleContexts = listOf(collection.handle)

        return query
    }

    protected fun getIndex(sortOption: BaseSortOption?): Index? =
        sortIndexesMap[sortOption?.getSortName()] ?: fallbackSearchIndex

    /**
     * A first-page request also rewrites the stored page to 0; a next-page request returns the
     * stored value, which stays 0 until a response has been handled.
     */
    protected fun getPageNumber(fetchNextPage: Boolean): Int {
        return if (!fetchNextPage) {
            nextPageNumber = 0
            nextPageNumber
        } else {
            nextPageNumber
        }
    }

    override val canFetchMoreProducts: Boolean
        get() = !hasReachedLastPage

    /**
     * Final, so every subclass resets both paging fields the same way; setup relies on it.
     */
    final override fun resetSearch() {
        nextPageNumber = 0
        hasReachedLastPage = false
    }
}
