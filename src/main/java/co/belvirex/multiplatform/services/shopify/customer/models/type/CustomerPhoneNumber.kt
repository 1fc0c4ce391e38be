/*
 * Declares the GraphQL object type CustomerPhoneNumber and a builder-scope helper that creates a
 * builder with the scope's custom scalar adapters, presets __typename, runs the caller's block,
 * then builds the map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class CustomerPhoneNumber {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerPhoneNumber").build()
  }
}

public inline fun BuilderScope.buildCustomerPhoneNumber(block:
    CustomerPhoneNumberBuilder.() -> Unit): CustomerPhoneNumberMap {
  val builder = CustomerPhoneNumberBuilder(customScalarAdapters).apply {
    // Set before the block runs, so the block may still overwrite it.
    __typename = "CustomerPhoneNumber"
  }
  builder.block()
  return builder.build()
}
