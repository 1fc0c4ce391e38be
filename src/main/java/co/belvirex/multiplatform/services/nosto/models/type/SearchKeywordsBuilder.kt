/*
 * Builder that collects SearchKeywords fields in the inherited __fields map and turns them into a
 * SearchKeywordsMap.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class SearchKeywordsBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Delegated to __fields, so assigning stores the list under the key "hits".
   */
  public var hits: List<SearchKeywordMap> by __fields

  /**
   * SearchKeywordsMap has an internal constructor, so this is the public way to obtain one.
   */
  public fun build(): SearchKeywordsMap = SearchKeywordsMap(__fields)
}
