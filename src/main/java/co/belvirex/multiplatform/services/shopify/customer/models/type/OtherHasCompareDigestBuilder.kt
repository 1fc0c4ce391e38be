/*
 * Gathers fields through the inherited ObjectBuilder, configured with the passed scalar adapters,
 * and build wraps them as a map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasCompareDigestBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Wraps the builder's __fields as they stand, so fields set before this call are included.
   */
  public fun build(): OtherHasCompareDigestMap = OtherHasCompareDigestMap(__fields)
}
