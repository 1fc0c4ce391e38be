/*
 * Declares the CustomerAddressEdge type, which has no interfaces, and a function that builds one
 * edge map by setting the type name, running the caller's block, then calling build.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

public class CustomerAddressEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerAddressEdge").build()
  }
}

fun BuilderScope.buildCustomerAddressEdge(block: CustomerAddressEdgeBuilder.() -> Unit):
        CustomerAddressEdgeMap = CustomerAddressEdgeBuilder(customScalarAdapters).apply {
    __typename = "CustomerAddressEdge"
    block()
}.build()
