/*
 * Sealed marker, so its direct implementers, such as MetafieldMap, stay in this package and
 * module.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

public sealed interface NodeMap
