/*
 * Delegates every Map lookup to the given fields and also implements four further interfaces, so
 * one instance serves each.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class CustomerMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    HasStoreCreditAccountsMap,
    NodeMap,
    PurchasingEntityMap,
    Map<String, Any?> by __fields
