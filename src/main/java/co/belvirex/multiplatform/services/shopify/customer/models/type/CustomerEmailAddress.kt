/*
 * Declares the CustomerEmailAddress object type and a builder function that sets the typename,
 * runs the caller's block, then returns the built map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

class CustomerEmailAddress {

    companion object {
        val type: ObjectType = ObjectType.Builder("CustomerEmailAddress").build()
    }
}

public inline fun BuilderScope.buildCustomerEmailAddress(block: CustomerEmailAddressBuilder.() -> Unit): CustomerEmailAddressMap {
  val builder = CustomerEmailAddressBuilder(customScalarAdapters).apply {
    // This is set before the block runs, so the block can overwrite it.
    __typename = "CustomerEmailAddress"
  }
  builder.block()
  return builder.build()
}
