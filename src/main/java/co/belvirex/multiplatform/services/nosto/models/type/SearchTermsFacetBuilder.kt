/*
 * Collects SearchTermsFacet fields into the inherited __fields map through delegated properties,
 * then wraps that map in a SearchTermsFacetMap when build is called.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import co.belvirex.multiplatform.services.nosto.models.type.adapter.SearchFacetType_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class SearchTermsFacetBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  var id: String by __fields

  var field: String by __fields

  /**
   * Unlike the other properties, type is routed through SearchFacetType_ResponseAdapter rather
   * than stored straight into __fields.
   */
  var type: SearchFacetType by BuilderProperty(SearchFacetType_ResponseAdapter)

  var name: String by __fields

  var data: List<SearchFacetTermMap> by __fields

  fun build() = SearchTermsFacetMap(__fields)
}
