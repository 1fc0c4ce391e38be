package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOrder(block: OrderBuilder.() -> Unit): OrderMap {
  val builder = OrderBuilder(customScalarAdapters)
  builder.__typename = "Order"
  builder.apply(block)
  return builder.build()
}
