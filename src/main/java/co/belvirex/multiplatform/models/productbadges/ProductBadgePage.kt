/*
 * Groups product badges into top, bottom and below lists.
 */
package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so a missing key decodes as no badges.
 */
@Serializable
data class ProductBadgePage(
    val top: List<ProductBadge> = emptyList(),
    val bottom: List<ProductBadge> = emptyList(),
    val below: List<ProductBadge> = emptyList(),
)
