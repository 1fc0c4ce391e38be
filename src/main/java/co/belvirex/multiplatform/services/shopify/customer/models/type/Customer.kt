/*
 * Declares the Customer object type with its three interfaces, and an inline builder function that
 * sets the type name, applies the caller's block and returns a CustomerMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

public class Customer {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Customer").interfaces(listOf(HasMetafields.type, HasStoreCreditAccounts.type, Node.type)).build()
  }
}

public inline fun BuilderScope.buildCustomer(block: CustomerBuilder.() -> Unit): CustomerMap {
  val builder = CustomerBuilder(customScalarAdapters).apply {
    __typename = "Customer"
  }
  builder.block()
  return builder.build()
}
