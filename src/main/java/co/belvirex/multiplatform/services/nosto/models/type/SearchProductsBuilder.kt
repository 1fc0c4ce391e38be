/*
 * Typed builder for SearchProducts whose properties read and write the inherited __fields map;
 * hits and total are non-null, while size and facets may be null.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class SearchProductsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  var hits: List<SearchProductMap> by __fields
  var total: Int by __fields
  var size: Int? by __fields
  var facets: List<SearchFacetMap>? by __fields
  /**
   * Wraps the builder's own field map rather than assembling a new one.
   */
  fun build(): SearchProductsMap = SearchProductsMap(__fields)
}
