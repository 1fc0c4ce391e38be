/*
 * Collects a SearchKeyword's keyword in the builder's field map and wraps that map as the result.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

internal class SearchKeywordBuilder(customScalarAdapters: CustomScalarAdapters): ObjectBuilder(customScalarAdapters) {
  /**
   * Stored under the key "keyword", so reading it before it is set throws.
   */
  var keyword: String by __fields
  fun build(): SearchKeywordMap {
    return SearchKeywordMap(
      __fields = __fields,
    )
  }
}
