/*
 * Serializable pair of counts, a row count and a cap on sponsored products.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductCount(
    val rows: Int,
    val maxSponsoredProducts: Int,
)
