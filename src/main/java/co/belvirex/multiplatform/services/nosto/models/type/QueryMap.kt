/*
 * A read-only Query result whose map operations all delegate to the supplied fields.
 */
package co.belvirex.multiplatform.services.nosto.models.type

class QueryMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
