/*
 * Lists the badge corner shapes, each read and written in JSON under its lowercase serial name.
 */
package co.belvirex.multiplatform.models.productbadges.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BadgeCornerRadius {
    @SerialName("square")
    SQUARE,
    @SerialName("circle")
    CIRCLE,
    @SerialName("rounded")
    ROUNDED
}
