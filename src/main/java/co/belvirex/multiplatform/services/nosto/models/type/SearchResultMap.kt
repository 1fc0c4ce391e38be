/*
 * Exposes a field map as a read-only Map by delegating every call.
 */
package co.belvirex.multiplatform.services.nosto.models.type

public class SearchResultMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
