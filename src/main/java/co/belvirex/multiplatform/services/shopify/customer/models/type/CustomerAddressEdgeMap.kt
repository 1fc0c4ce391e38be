/*
 * Exposes a field map as a read-only map by delegating every lookup to it.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class CustomerAddressEdgeMap(
    __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
