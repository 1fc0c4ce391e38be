/*
 * Entry point for building QueryRoot data: it fixes the typename, applies the caller's block, and
 * returns the built map.
 */
@file:JvmName("QueryRootKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildQueryRoot(block: (QueryRootBuilder.() -> Unit)): QueryRootMap {
    val builder = QueryRootBuilder(customScalarAdapters)
    builder.__typename = "QueryRoot"
    builder.block()
    return builder.build()
}
