package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

/**
 * GraphQL object type `OrderEdge`, holding a single order node.
 */
public class OrderEdge {
  public companion object {
    /**
     * An object type with no interfaces. Each edge holds one Order as its node.
     */
    public val type: ObjectType = ObjectType.Builder("OrderEdge").build()
  }
}
