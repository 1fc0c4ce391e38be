/*
 * Fields map typed as HasMetafieldsMap, with every read delegated to the wrapped map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class OtherHasMetafieldsMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, Map<String, Any?> by __fields
