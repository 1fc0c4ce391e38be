/*
 * Gathers address fields in the inherited map, and build wraps that map as a CustomerAddressMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CustomerAddressBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Each property reads and writes the map entry named after it, and reading one that was never
   * assigned throws.
   */
  public var address1: String? by __fields

  public var city: String? by __fields

  public var country: String? by __fields

  public var id: String by __fields

  public fun build(): CustomerAddressMap {
    return CustomerAddressMap(__fields)
  }
}
