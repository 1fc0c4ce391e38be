/*
 * Read-only field map for a purchasing company, usable wherever PurchasingEntityMap is expected.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class PurchasingCompanyMap(__fields: Map<String, Any?>) : PurchasingEntityMap, Map<String, Any?> by __fields
