/*
 * Creates a builder with the scope's custom scalar adapters, tags it as OrderConnection, runs the
 * block, then returns the built OrderConnectionMap.
 */
@file:JvmName("OrderConnectionKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOrderConnection(block: OrderConnectionBuilder.() -> Unit):
    OrderConnectionMap {
  val builder = OrderConnectionBuilder(this.customScalarAdapters)
  builder.__typename = "OrderConnection"
  builder.apply(block)
  return builder.build()
}
