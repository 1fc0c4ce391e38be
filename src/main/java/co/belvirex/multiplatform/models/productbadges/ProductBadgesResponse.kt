/*
 * Wraps a nullable badge payload, so callers must handle a response without badges.
 */
package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

@Serializable
data class ProductBadgesResponse(
    val badges: AllProductBadges?,
)
