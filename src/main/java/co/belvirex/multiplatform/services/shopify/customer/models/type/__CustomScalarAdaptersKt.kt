/*
 * Shared adapter registry, built with no custom scalar adapters added.
 */
@file:JvmName("__CustomScalarAdaptersKt")

package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters

val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder().build()
