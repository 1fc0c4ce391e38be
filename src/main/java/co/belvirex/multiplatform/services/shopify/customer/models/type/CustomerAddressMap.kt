/*
 * Exposes a field map as a NodeMap by delegating every map lookup to it.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class CustomerAddressMap(
    __fields: Map<String, Any?>
) : NodeMap, Map<String, Any?> by __fields
