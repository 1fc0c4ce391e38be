/*
 * Declares how callers get an Algolia search client, indexes by name or role, a merchandising
 * facet filter and the sort indexes; every getter except the sort map can return null, so callers
 * must handle absence.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.commondomain.settings.FacetFilter
import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index

interface AlgoliaClientHelperInterface {
    fun getClient(): ClientSearch?
    fun getGeneralIndex(): Index?
    fun getIndex(index: String): Index?
    fun getMerchandisingFacet(): FacetFilter?
    fun getMerchandisingIndex(): Index?
    fun getNewPopularCollectionsIndex(): Index?
    fun getNewPopularSearchIndex(): Index?
    fun getNewProductSearchIndex(): Index?
    fun getSortIndexesMap(): Map<String, Index>
}
