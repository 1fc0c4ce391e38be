package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * A builder for [OtherNodeMap] instances.
 */
class OtherNodeBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  /**
   * Builds the [OtherNodeMap] from the fields set so far.
   */
  fun build(): OtherNodeMap = OtherNodeMap(__fields)
}
