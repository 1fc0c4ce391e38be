/*
 * Collects order connection fields in the inherited field map, storing edges under its own name.
 * build wraps that same map in an OrderConnectionMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OrderConnectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * The list of order edges.
   */
  public var edges: List<OrderEdgeMap> by __fields

  public fun build(): OrderConnectionMap = OrderConnectionMap(__fields)
}
