/*
 * Holds a GraphQL interface type descriptor for HasCompareDigest, built from its name alone.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.InterfaceType

class HasCompareDigest private constructor() {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasCompareDigest").build()
  }
}
