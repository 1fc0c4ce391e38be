package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.commondomain.settings.FacetFilter
import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index

interface AlgoliaClientHelperInterface {
    val client: ClientSearch
    val generalIndex: Index
    fun getIndex(index: String): Index?
    val merchandisingFacet: FacetFilter?
    val merchandisingIndex: Index?
    val newPopularCollectionsIndex: Index?
    val newPopularSearchIndex: Index?
    val newProductSearchIndex: Index?
    val sortIndexesMap: Map<String?, Index>
}
