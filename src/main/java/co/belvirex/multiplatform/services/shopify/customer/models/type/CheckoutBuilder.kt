/*
 * Collects Checkout fields in the inherited field map and wraps that map as a CheckoutMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CheckoutBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Reading id before it is assigned throws, because the map has no entry for it.
   */
  public var id: String by __fields

  public fun build(): CheckoutMap {
    return CheckoutMap(__fields)
  }
}
