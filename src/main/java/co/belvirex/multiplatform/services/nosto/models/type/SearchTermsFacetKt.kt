/*
 * Creates a builder with the scope's scalar adapters, presets __typename, runs the caller's block,
 * then returns the built map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildSearchTermsFacet(block: SearchTermsFacetBuilder.() -> Unit):
    SearchTermsFacetMap {
  val builder = SearchTermsFacetBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite it.
  builder.__typename = "SearchTermsFacet"
  block(builder)
  return builder.build()
}
