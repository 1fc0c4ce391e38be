/*
 * Builds a map for a HasCompareDigest value whose concrete type the caller names through
 * __typename.
 */
@file:JvmName("HasCompareDigestKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Used as other type (HasCompareDigest) instance
 */
inline fun BuilderScope.buildOtherHasCompareDigest(
  __typename: String,
  block: OtherHasCompareDigestBuilder.() -> Unit,
): OtherHasCompareDigestMap {
  val __builder = OtherHasCompareDigestBuilder(customScalarAdapters)
  // The caller supplies the type name because the interface itself names no concrete type.
  __builder.__typename = __typename
  block(__builder)
  return __builder.build()
}
