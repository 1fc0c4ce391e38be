/*
 * Declares the CustomerAddressConnection type, which has no interfaces, and its builder function.
 * Built address maps become edge nodes, and those edges make up this connection's list.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class CustomerAddressConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerAddressConnection").build()
  }
}

public fun BuilderScope.buildCustomerAddressConnection(block: CustomerAddressConnectionBuilder.() -> Unit): CustomerAddressConnectionMap {
  val builder = CustomerAddressConnectionBuilder(customScalarAdapters)
  builder.__typename = "CustomerAddressConnection"
  builder.block()
  return builder.build()
}
