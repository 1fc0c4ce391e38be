/*
 * Sets out what a search backend provides: enablement and autocomplete checks, paged product
 * search, and optional search-term redirects. Both search methods return results with related
 * categories plus a Boolean.
 */
package co.belvirex.app.utils.dataSources.search

import android.net.Uri

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

interface SearchDataSourceInterface {

    val supportsSearchTermRedirect: Boolean

    fun isEnabled(): Boolean

    fun isAutoCompleteAvailable(): Boolean

    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean = true,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean>

    /**
     * Implementations without autocomplete can keep this default, which returns null.
     */
    suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean>? = null

    /**
     * Returns the URI to redirect to for a query, or null.
     */
    suspend fun fetchRedirect(query: String): Uri?
}
