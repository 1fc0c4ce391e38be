/*
 * Wraps a field map as a PurchasingEntityMap; OtherPurchasingEntityBuilder.build creates it from
 * its fields.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class OtherPurchasingEntityMap(__fields: Map<String, Any?>) : PurchasingEntityMap, Map<String, Any?> by __fields
