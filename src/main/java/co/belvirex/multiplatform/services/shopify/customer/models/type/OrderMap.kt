/*
 * Order field map usable as HasMetafieldsMap or NodeMap; all map reads delegate to the given
 * fields.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class OrderMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, NodeMap, Map<String, Any?> by __fields
