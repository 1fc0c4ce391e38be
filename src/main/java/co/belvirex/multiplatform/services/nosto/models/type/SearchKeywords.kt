/*
 * Holds the GraphQL object type descriptor for SearchKeywords and a builder helper that fills a
 * SearchKeywordsBuilder and returns its finished map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class SearchKeywords {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SearchKeywords").build()
  }
}

public inline fun BuilderScope.buildSearchKeywords(block: SearchKeywordsBuilder.() -> Unit): SearchKeywordsMap = SearchKeywordsBuilder(customScalarAdapters = this.customScalarAdapters).apply {
  // Set before block runs, so the caller's block can still overwrite __typename.
  __typename = "SearchKeywords"
  block()
}.build()
