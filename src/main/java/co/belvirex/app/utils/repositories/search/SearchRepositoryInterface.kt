/*
 * Declares a product search contract: a suspending search by filter query and search type that may
 * return null, a loading flag as LiveData, clearing the search, and a suspending redirect lookup
 * that may return null.
 */
package co.belvirex.app.utils.repositories.search

import android.net.Uri

import androidx.lifecycle.LiveData

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

interface SearchRepositoryInterface {
    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        searchType: SearchType
    ): ProductsAndRelatedCategories?

    val isLoadingLiveData: LiveData<Boolean>

    fun clearSearch()

    val supportsSearchTermRedirect: Boolean

    suspend fun fetchRedirect(query: String): Uri?
}
