/*
 * Creates a SearchKeyword map inside a builder scope, using that scope's custom scalar adapters.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

internal fun BuilderScope.buildSearchKeyword(block: SearchKeywordBuilder.() -> Unit): SearchKeywordMap {
  val builder = SearchKeywordBuilder(customScalarAdapters)
  // This is set before block runs, so block can still override it.
  builder.__typename = "SearchKeyword"
  builder.apply(block)
  return builder.build()
}
