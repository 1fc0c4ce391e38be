/*
 * Fields map typed as HasCompareDigestMap, with every read going to the wrapped map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public class OtherHasCompareDigestMap(
  __fields: Map<String, Any?>,
) : HasCompareDigestMap, Map<String, Any?> by __fields
