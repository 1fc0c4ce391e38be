/*
 * A read-only Checkout value whose map lookups go straight to the field map it is given.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class CheckoutMap(
  __fields: Map<String, Any?>,
) : NodeMap,
  Map<String, Any?> by __fields
