/*
 * Holds the GraphQL interface type descriptor for Node, which Order.type lists among its
 * interfaces.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * GraphQL interface type `Node`.
 */
public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
