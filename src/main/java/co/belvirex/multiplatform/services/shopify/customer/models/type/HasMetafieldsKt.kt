/*
 * Creates a map for a HasMetafields value of a caller-named concrete type by filling a fresh
 * builder through the block.
 */
@file:JvmName("HasMetafieldsKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Used as other type (HasMetafields) instance
 */
inline fun BuilderScope.buildOtherHasMetafields(
  __typename: String,
  block: OtherHasMetafieldsBuilder.() -> Unit,
): OtherHasMetafieldsMap {
  val __builder = OtherHasMetafieldsBuilder(customScalarAdapters)
  // The type name is set before the block runs.
  __builder.__typename = __typename
  block(__builder)
  return __builder.build()
}
