package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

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
