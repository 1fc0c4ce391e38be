/*
 * Creates a builder with the scope's adapters, tags it as OrderEdge, applies the block, then
 * returns the built OrderEdgeMap.
 */
@file:JvmName("OrderEdgeKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOrderEdge(block: OrderEdgeBuilder.() -> Unit): OrderEdgeMap {
  val builder = OrderEdgeBuilder(this.customScalarAdapters)
  builder.__typename = "OrderEdge"
  builder.apply(block)
  return builder.build()
}
