/*
 * Declares what a filter backend provides: whether it is enabled, whether it can sort or load
 * more, filter categories for a query, and pages of collection products with their related
 * categories.
 */
package co.belvirex.app.utils.dataSources.filter

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

interface FilterDataSourceInterface {

    interface Factory {
        /**
         * The isCollection flag defaults to true when callers omit it.
         */
        fun invoke(isCollection: Boolean = true): FilterDataSourceInterface
    }

    val canFetchMoreProducts: Boolean
    val canSort: Boolean

    fun isEnabled(): Boolean

    suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>

    suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories
}
