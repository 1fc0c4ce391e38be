/*
 * Builds a MetafieldMap with __typename preset to Metafield, then lets the block set id, key,
 * namespace, type and value.
 */
@file:JvmName("MetafieldKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Builds instance of Metafield type
 */
inline fun BuilderScope.buildMetafield(block: MetafieldBuilder.() -> Unit): MetafieldMap {
  val __builder = MetafieldBuilder(customScalarAdapters)
  __builder.__typename = "Metafield"
  block(__builder)
  return __builder.build()
}
