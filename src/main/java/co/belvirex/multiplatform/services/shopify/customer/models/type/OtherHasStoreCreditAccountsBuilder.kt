/*
 * Accumulates fields in the inherited ObjectBuilder, set up with the passed scalar adapters, for a
 * store-credit-accounts map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasStoreCreditAccountsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Hands the accumulated __fields to OtherHasStoreCreditAccountsMap, so fields set before this
   * call are included.
   */
  public fun build(): OtherHasStoreCreditAccountsMap = OtherHasStoreCreditAccountsMap(__fields)
}
