package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * A builder for [OtherPurchasingEntityMap] instances.
 */
class OtherPurchasingEntityBuilder internal constructor(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  /**
   * Builds the [OtherPurchasingEntityMap] from the fields set so far.
   */
  fun build(): OtherPurchasingEntityMap = OtherPurchasingEntityMap(__fields)
}
