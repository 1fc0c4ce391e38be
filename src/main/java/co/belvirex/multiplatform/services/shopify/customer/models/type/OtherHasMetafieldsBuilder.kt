/*
 * Accumulates fields in the inherited ObjectBuilder, using the passed scalar adapters, for later
 * wrapping by build.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasMetafieldsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Passes the current __fields to OtherHasMetafieldsMap, so set fields before calling.
   */
  public fun build(): OtherHasMetafieldsMap = OtherHasMetafieldsMap(__fields)
}
