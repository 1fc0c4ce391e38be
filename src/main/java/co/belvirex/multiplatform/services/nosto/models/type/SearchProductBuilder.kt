/*
 * Builder that collects SearchProduct fields in the inherited __fields map and wraps them in a
 * SearchProductMap.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class SearchProductBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Stored in __fields under "productId"; null is allowed.
   */
  public var productId: String? by __fields

  public var name: String? by __fields

  /**
   * Returns the map built from the fields set so far.
   */
  public fun build(): SearchProductMap = SearchProductMap(__fields)
}
