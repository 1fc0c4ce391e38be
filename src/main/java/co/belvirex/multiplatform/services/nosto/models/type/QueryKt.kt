/*
 * Builds a QueryMap inside a BuilderScope, using that scope's customScalarAdapters.
 */
@file:JvmName("QueryKt")

package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildQuery(block: QueryBuilder.() -> Unit): QueryMap {
  val builder = QueryBuilder(customScalarAdapters)
  // __typename is set before block runs, so block can still overwrite it.
  builder.__typename = "Query"
  builder.block()
  return builder.build()
}
