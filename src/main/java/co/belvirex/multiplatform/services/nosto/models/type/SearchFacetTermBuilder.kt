/*
 * Collects a SearchFacetTerm's value, count and selected fields in the builder's field map, then
 * wraps that map as the result.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

internal class SearchFacetTermBuilder(customScalarAdapters: CustomScalarAdapters): ObjectBuilder(customScalarAdapters) {
  /**
   * Each property reads and writes the map entry named after it, so reading one that was never set
   * throws.
   */
  var value: String by __fields
  var count: Int by __fields
  var selected: Boolean by __fields
  fun build(): SearchFacetTermMap {
    return SearchFacetTermMap(
      __fields = __fields,
    )
  }
}
