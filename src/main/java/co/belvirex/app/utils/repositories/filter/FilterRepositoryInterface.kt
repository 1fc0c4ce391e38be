/*
 * Defines a repository contract that loads filter categories for a query through a data source,
 * and a factory that creates instances.
 */
package co.belvirex.app.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

interface FilterRepositoryInterface {

    val dataSource: FilterDataSourceInterface

    suspend fun getFilterCategories(filterQuery: FilterQuery): List<FilterCategory>

    interface Factory {

        // Callers that omit the flag get true.
        operator fun invoke(isCollection: Boolean = true): FilterRepositoryInterface
    }
}
