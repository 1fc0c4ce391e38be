/*
 * Declares the SearchResult object type and a builder function that sets __typename, applies the
 * caller's block to SearchResultBuilder, then returns the built map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

class SearchResult {
    companion object {
        val type: ObjectType = ObjectType.Builder("SearchResult").build()
    }
}

fun BuilderScope.buildSearchResult(block: SearchResultBuilder.() -> Unit): SearchResultMap = with(SearchResultBuilder(customScalarAdapters)) {
  __typename = "SearchResult"
  block()
  build()
}
