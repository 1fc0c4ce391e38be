package co.belvirex.multiplatform.services.nosto.models.type

import co.belvirex.multiplatform.services.nosto.models.type.adapter.SearchFacetType_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class SearchStatsFacetBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * The identifier for the search facet.
   */
  public var id: String by __fields

  /**
   * The field that the facet originates from.
   */
  public var field: String by __fields

  /**
   * The type of the search facet.
   */
  public var type: SearchFacetType by BuilderProperty(SearchFacetType_ResponseAdapter)

  /**
   * The user friendly name of the search facet.
   */
  public var name: String by __fields

  /**
   * The minimum of the values
   */
  public var min: Double by __fields

  /**
   * The maximum of the values
   */
  public var max: Double by __fields

  /**
   * Properties that were never set are missing keys, not nulls.
   */
  public fun build(): SearchStatsFacetMap = SearchStatsFacetMap(__fields)
}
