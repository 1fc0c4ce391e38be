/*
 * Declares the CustomerAddress type, which implements Node, and a function that builds a
 * CustomerAddressMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

public class CustomerAddress {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerAddress").interfaces(listOf(Node.type)).build()
  }
}

fun BuilderScope.buildCustomerAddress(block: CustomerAddressBuilder.() -> Unit):
        CustomerAddressMap = CustomerAddressBuilder(customScalarAdapters).apply {
    // Inside apply, the type name is set first, so the block can still override it before build
    // runs.
    __typename = "CustomerAddress"
    block()
}.build()
