package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildCustomerEmailAddress(block: CustomerEmailAddressBuilder.() -> Unit): CustomerEmailAddressMap {
  val builder = CustomerEmailAddressBuilder(customScalarAdapters).apply {
    __typename = "CustomerEmailAddress"
  }
  builder.block()
  return builder.build()
}
