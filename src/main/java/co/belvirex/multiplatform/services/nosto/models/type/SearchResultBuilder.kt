/*
 * Typed builder for SearchResult whose nullable properties read and write the inherited __fields
 * map, and build() wraps that map as a SearchResultMap.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class SearchResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  var products: SearchProductsMap? by __fields
  var keywords: SearchKeywordsMap? by __fields
  var query: String? by __fields
  var redirect: String? by __fields
  fun build(): SearchResultMap = SearchResultMap(__fields)
}
