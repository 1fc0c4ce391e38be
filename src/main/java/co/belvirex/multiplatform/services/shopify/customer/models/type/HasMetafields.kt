/*
 * Holds the GraphQL interface type descriptor for HasMetafields, built from its name alone.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.InterfaceType

class HasMetafields private constructor() {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasMetafields").build()
  }
}
