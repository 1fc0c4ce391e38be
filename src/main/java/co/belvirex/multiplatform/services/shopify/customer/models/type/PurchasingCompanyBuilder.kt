package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * A builder for [PurchasingCompanyMap] instances.
 */
class PurchasingCompanyBuilder internal constructor(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  /**
   * Builds the [PurchasingCompanyMap] from the fields set so far.
   */
  fun build(): PurchasingCompanyMap = PurchasingCompanyMap(__fields)
}
