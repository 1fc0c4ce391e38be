/*
 * Holds one edge's node, which is an already built CustomerAddressMap, and wraps the fields as a
 * CustomerAddressEdgeMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CustomerAddressEdgeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Reading node before it is set throws.
   */
  public var node: CustomerAddressMap by __fields

  public fun build(): CustomerAddressEdgeMap {
    return CustomerAddressEdgeMap(__fields)
  }
}
