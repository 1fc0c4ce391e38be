/*
 * Declares one Retrofit suspend GET search call that sends the key, query text, start index and
 * page size as query parameters.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchaniseService {

    /**
     * Paging values are Strings, so callers convert numbers themselves; for example, page 3 at 20
     * per page gives startIndex "40".
     */
    @GET("search")
    suspend fun searchProducts(
        @Query("api_key") apiKey: String,
        @Query("q") searchQuery: String,
        @Query("startIndex") startIndex: String,
        @Query("maxResults") resultsPerPage: String
    ): SearchaniseSearchResponse
}
