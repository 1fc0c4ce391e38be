@file:JvmName("NodeKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Builds an [OtherNodeMap] for the interface [Node] with the given `__typename`.
 * @param __typename the concrete type name stored in the built map
 * @param block a builder used to populate the [OtherNodeMap] fields
 */
public inline fun BuilderScope.buildOtherNode(__typename: String, block: OtherNodeBuilder.() ->
    Unit): OtherNodeMap {
  val builder = OtherNodeBuilder(this.customScalarAdapters)
  // This is set before the block runs, so a block that assigns __typename replaces this value.
  builder.__typename = __typename
  builder.apply(block)
  return builder.build()
}
