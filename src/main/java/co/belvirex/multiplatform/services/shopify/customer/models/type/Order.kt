/*
 * Declares the Order object type descriptor and a scope-bound builder function that returns an
 * OrderMap with its __typename set to Order.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

/**
 * GraphQL object type `Order`, implementing [HasMetafields] and [Node].
 */
public class Order {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Order")
        .interfaces(listOf(HasMetafields.type, Node.type))
        .build()
  }
}

public inline fun BuilderScope.buildOrder(block: OrderBuilder.() -> Unit): OrderMap {
  val builder = OrderBuilder(customScalarAdapters)
  // This is set before the block runs, so a block that assigns __typename replaces this value.
  builder.__typename = "Order"
  builder.apply(block)
  return builder.build()
}
