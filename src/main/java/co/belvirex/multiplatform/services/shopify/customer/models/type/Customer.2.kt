package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildCustomer(block: CustomerBuilder.() -> Unit): CustomerMap {
  val builder = CustomerBuilder(customScalarAdapters).apply {
    __typename = "Customer"
  }
  builder.block()
  return builder.build()
}
