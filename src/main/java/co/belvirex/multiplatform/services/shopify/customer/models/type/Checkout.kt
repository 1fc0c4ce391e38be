/*
 * Declares the Checkout object type, with Node as its interface, and a builder function that
 * returns a CheckoutMap after setting the type name and running the caller's block.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class Checkout {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Checkout").interfaces(listOf(Node.type)).build()
  }
}

public fun BuilderScope.buildCheckout(block: CheckoutBuilder.() -> Unit): CheckoutMap {
  val builder = CheckoutBuilder(customScalarAdapters)
  // The type name is set before the block runs, so the block can still overwrite it.
  builder.__typename = "Checkout"
  builder.block()
  return builder.build()
}
