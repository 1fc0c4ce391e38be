/*
 * Read-only map of a SearchKeywords object's fields, delegating to the wrapped map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

public class SearchKeywordsMap internal constructor(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
