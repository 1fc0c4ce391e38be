/*
 * Contract for the Algolia integration flags and the collection facet fetch. The fetch suspends,
 * may throw FetchFailedException and may return null.
 */
package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

interface AlgoliaInitializerDataSourceInterface {
    fun isAlgoliaEnabled(): Boolean
    fun isAlgoliaSortEnabled(): Boolean
    fun isCollectionPLPEnabled(): Boolean
    @Throws(AsyncException.FetchFailedException::class)
    suspend fun attemptToFetchCollectionsFacets(): Map<Attribute, List<Facet>>?
}
