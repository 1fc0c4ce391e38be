/*
 * Declares a suspending source of search recommendations: popular ones for a search term and
 * trending ones, each optionally limited to a tab.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab

interface SearchRecommendationsDataSourceInterface {
    suspend fun fetchPopularRecommendations(searchTerm: String, multipageSearchTab: MultipageSearchTab? = null): ServiceRecommendations
    /**
     * May return null.
     */
    suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab? = null): ServiceRecommendations?
    val isEnabled: Boolean
}
