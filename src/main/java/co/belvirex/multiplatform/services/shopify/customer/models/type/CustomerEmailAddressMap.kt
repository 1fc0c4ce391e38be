/*
 * Exposes the given fields through the read-only Map interface by delegation.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class CustomerEmailAddressMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
