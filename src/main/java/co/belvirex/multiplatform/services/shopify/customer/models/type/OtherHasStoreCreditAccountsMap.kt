/*
 * Exposes a supplied field map as a HasStoreCreditAccountsMap through delegation.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

class OtherHasStoreCreditAccountsMap(__fields: Map<String, Any?>) : HasStoreCreditAccountsMap,
    Map<String, Any?> by __fields
