/*
 * Builds a purchasing-entity map for a caller-supplied typename, using the scope's scalar
 * adapters.
 */
@file:JvmName("PurchasingEntityKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherPurchasingEntity(__typename: String, block: (OtherPurchasingEntityBuilder.() -> Unit)): OtherPurchasingEntityMap {
    val builder = OtherPurchasingEntityBuilder(customScalarAdapters)
    // Set before the block runs, so the block can still override it.
    builder.__typename = __typename
    builder.block()
    return builder.build()
}
