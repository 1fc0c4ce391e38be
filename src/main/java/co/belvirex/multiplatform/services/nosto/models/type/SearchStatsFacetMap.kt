package co.belvirex.multiplatform.services.nosto.models.type

/**
 * A search facet which returns statistics for the search result values.
 */
public class SearchStatsFacetMap(
  __fields: Map<String, Any?>
) : SearchFacetMap, Map<String, Any?> by __fields
