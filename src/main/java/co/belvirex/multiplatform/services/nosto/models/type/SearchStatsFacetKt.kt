/*
 * Builds a stats-facet map: sets __typename, runs the caller's block, then builds.
 */
@file:JvmName("SearchStatsFacetKt")

package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildSearchStatsFacet(block: SearchStatsFacetBuilder.() -> Unit):
    SearchStatsFacetMap = SearchStatsFacetBuilder(customScalarAdapters).run {
    // Runs before block, so the block may overwrite it.
    __typename = "SearchStatsFacet"
    block()
    build()
}
