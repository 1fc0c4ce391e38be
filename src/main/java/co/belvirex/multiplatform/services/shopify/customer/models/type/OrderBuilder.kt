package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OrderBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * The order's ID.
   */
  public var id: String by __fields

  /**
   * When the order was processed, stored as a custom scalar value.
   */
  public var processedAt: Any by __fields

  /**
   * Unassigned properties are absent keys in the built map. Reading one back through the delegate
   * throws.
   */
  public fun build(): OrderMap = OrderMap(__fields)
}
