package co.belvirex.app.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

/**
 * Instances come from Factory. getSortOptions suspends, so it must be called from a coroutine.
 */
interface SortRepositoryInterface {

    /**
     * Calling invoke without an argument creates a collection repository.
     */
    interface Factory {
        /**
         * Creates a [SortRepositoryInterface].
         *
         * @param isCollection Whether the repository is created for a collection; defaults to true.
         */
        operator fun invoke(
            isCollection: Boolean = true
        ): SortRepositoryInterface
    }

    /**
     * The data source used by this instance of the repository.
     */
    val dataSource: CollectionSortDataSourceInterface

    /**
     * Returns a list of sort options
     *
     * @param filterQuery Filter query object
     * @return List of sort options
     */
    suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption>
}
