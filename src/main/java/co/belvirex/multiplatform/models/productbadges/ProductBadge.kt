/*
 * Describes a serializable product badge (placement, corner style, colors, text or icon, and tag
 * lists); since every property has a default, JSON missing any key still decodes.
 */
package co.belvirex.multiplatform.models.productbadges

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.productbadges.enums.BadgeCornerRadius
import co.belvirex.multiplatform.models.productbadges.enums.HorizontalBadgePosition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The icon is read from and written to the JSON key image, not badgeIcon.
 */
@Serializable
data class ProductBadge(
    val id: String? = null,
    val horizontalPosition: HorizontalBadgePosition? = null,
    val cornerRadius: BadgeCornerRadius? = null,
    val fontColor: String? = null,
    val backgroundColor: String? = null,
    val tags: List<String> = emptyList(),
    val excludeTags: List<String> = emptyList(),
    val text: String? = null,
    @SerialName("image")
    val badgeIcon: Image? = null
)
