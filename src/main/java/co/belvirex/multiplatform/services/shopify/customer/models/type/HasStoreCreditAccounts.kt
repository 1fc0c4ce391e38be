/*
 * Holds the GraphQL interface type descriptor for HasStoreCreditAccounts, with no further builder
 * configuration.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.InterfaceType

class HasStoreCreditAccounts private constructor() {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasStoreCreditAccounts").build()
  }
}
