/*
 * Holds the edges list for a connection and wraps the field map as a CustomerAddressConnectionMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CustomerAddressConnectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * A list of edges.
   */
  public var edges: List<CustomerAddressEdgeMap> by __fields

  /**
   * If edges was never set, the built map has no edges key, only the entries that were assigned.
   */
  public fun build(): CustomerAddressConnectionMap {
    return CustomerAddressConnectionMap(__fields)
  }
}
