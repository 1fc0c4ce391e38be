/*
 * Collects an order edge's node in the inherited field map, storing it under the key node. build
 * wraps that map in an OrderEdgeMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OrderEdgeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * The order at the end of the edge.
   */
  public var node: OrderMap by __fields

  public fun build(): OrderEdgeMap = OrderEdgeMap(__fields)
}
