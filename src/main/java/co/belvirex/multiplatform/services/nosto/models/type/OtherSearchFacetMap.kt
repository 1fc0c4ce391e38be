/*
 * A SearchFacetMap whose map lookups all delegate to the supplied fields.
 */
package co.belvirex.multiplatform.services.nosto.models.type

class OtherSearchFacetMap(
  __fields: Map<String, Any?>,
) : SearchFacetMap,
  Map<String, Any?> by __fields
