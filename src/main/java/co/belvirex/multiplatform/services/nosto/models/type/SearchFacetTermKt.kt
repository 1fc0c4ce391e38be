/*
 * Creates a SearchFacetTerm map inside a builder scope, reusing that scope's custom scalar
 * adapters.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

internal fun BuilderScope.buildSearchFacetTerm(block: SearchFacetTermBuilder.() -> Unit): SearchFacetTermMap {
  val builder = SearchFacetTermBuilder(customScalarAdapters)
  // This is set before block runs, so block can still change it.
  builder.__typename = "SearchFacetTerm"
  builder.apply(block)
  return builder.build()
}
