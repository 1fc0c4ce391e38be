/*
 * Wraps a field map as a NodeMap; OtherNodeBuilder.build creates it from its fields.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class OtherNodeMap(__fields: Map<String, Any?>) : NodeMap, Map<String, Any?> by __fields
