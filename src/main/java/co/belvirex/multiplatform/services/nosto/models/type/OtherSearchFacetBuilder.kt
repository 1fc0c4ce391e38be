/*
 * Builds an OtherSearchFacetMap by collecting field values in the inherited __fields map and
 * wrapping them in build.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherSearchFacetBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): OtherSearchFacetMap = OtherSearchFacetMap(__fields)
}
