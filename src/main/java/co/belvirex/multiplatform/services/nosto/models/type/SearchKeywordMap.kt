/*
 * Read-only map of one keyword's fields, delegating every lookup to the wrapped map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

public class SearchKeywordMap internal constructor(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
