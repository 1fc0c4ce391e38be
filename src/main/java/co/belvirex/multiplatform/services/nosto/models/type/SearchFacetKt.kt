/*
 * Builds a map for a SearchFacet member whose typename the caller passes in instead of a fixed
 * one.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

internal fun BuilderScope.buildOtherSearchFacet(__typename: String, block: OtherSearchFacetBuilder.() -> Unit): OtherSearchFacetMap {
  val builder = OtherSearchFacetBuilder(customScalarAdapters)
  // The typename is set before block runs, so block can still overwrite it.
  builder.__typename = __typename
  builder.apply(block)
  return builder.build()
}
