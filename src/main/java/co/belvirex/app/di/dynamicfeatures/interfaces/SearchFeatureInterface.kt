/*
 * Contract for the search feature: Provider.get receives a context, the application and the
 * integration and repository components. The result serves the search fragment plus the data
 * sources and repositories for barcode scanning, search, recommendations, photo search, sorting
 * and filtering. Collection sorting is handed out as a factory, not as a ready data source.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface

interface SearchFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): SearchFeatureInterface

        interface EntryPointInterface

        val entryPoint: EntryPointInterface
    }

    interface Dependencies {
        val context: Context
        val belvirexBaseApplication: BelvirexBaseApplication
        fun integrationComponent(): IntegrationComponent
        fun repositoryComponent(): RepositoryComponent
    }

    fun getSearchFragment(): BaseFragment
    fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface
    fun getSearchDataSource(): SearchDataSourceInterface
    fun getCollectionSortDataSourceFactory(): CollectionSortDataSourceInterface.Factory
    fun getSearchRecommendationsDataSource(): SearchRecommendationsDataSourceInterface
    fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface
    /**
     * isCollection defaults to true here and in getFilterRepository, so a call with no argument
     * asks for the collection variant and false must be passed explicitly otherwise;
     * implementations inherit these defaults and cannot redeclare them.
     */
    fun getSortRepository(isCollection: Boolean = true): SortRepositoryInterface
    fun getFilterRepository(isCollection: Boolean = true): FilterRepositoryInterface
}
