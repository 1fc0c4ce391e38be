/*
 * Declares the SearchFacet union type, whose possible members are SearchStatsFacet and
 * SearchTermsFacet.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.UnionType

class SearchFacet {
    companion object {
        val type = UnionType("SearchFacet", 
            SearchStatsFacet.type, 
            SearchTermsFacet.type
        )
    }
}
