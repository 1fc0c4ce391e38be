/*
 * Returns a map for a HasStoreCreditAccounts value of a caller-named concrete type, after the
 * block sets fields on a new builder.
 */
@file:JvmName("HasStoreCreditAccountsKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Used as other type (HasStoreCreditAccounts) instance
 */
inline fun BuilderScope.buildOtherHasStoreCreditAccounts(
  __typename: String,
  block: OtherHasStoreCreditAccountsBuilder.() -> Unit,
): OtherHasStoreCreditAccountsMap {
  // The new builder gets this scope's custom scalar adapters.
  val __builder = OtherHasStoreCreditAccountsBuilder(customScalarAdapters)
  __builder.__typename = __typename
  block(__builder)
  return __builder.build()
}
