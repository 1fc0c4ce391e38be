/*
 * Contract for sorted, paged collection fetching: callers get sort options, then fetch product
 * pages with a sort option and filters. canFetchMoreProducts reports whether more pages can be
 * fetched, and resetSearch starts over.
 */
package co.belvirex.app.utils.dataSources.sort

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.shopify.buy3.Storefront

interface CollectionSortDataSourceInterface {

    suspend fun getSortOptions(filterQuery: FilterQuery? = null): List<BaseSortOption>

    val canFetchMoreProducts: Boolean

    fun resetSearch()

    fun setup() {}

    @Throws(AsyncException.FetchFailedException::class)
    suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption,
        productLimit: Int = 8,
        filters: List<FilterCategory>,
    ): List<Storefront.Product>

    /**
     * Chooses an implementation by isCollection, which defaults to true.
     */
    interface Factory {
        operator fun invoke(isCollection: Boolean = true): CollectionSortDataSourceInterface
    }
}
