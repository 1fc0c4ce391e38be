/*
 * A SearchFacetMap whose every lookup delegates to the given field map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

class SearchTermsFacetMap(
  __fields: Map<String, Any?>,
) : SearchFacetMap, Map<String, Any?> by __fields
