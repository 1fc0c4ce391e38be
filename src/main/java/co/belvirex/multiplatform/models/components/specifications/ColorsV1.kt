/*
 * Models a colour configuration for kotlinx.serialization: optional dark and light palettes plus
 * theme and text colour groups, each a nested class keyed by property names or explicit SerialName
 * values.
 */
package co.belvirex.multiplatform.models.components.specifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorsV1(
    val darkColorPalette: ColorPalette? = null,
    val lightColorPalette: ColorPalette? = null,
    @SerialName(Schema.THEME_COLORS)
    val themeColorsV1: ThemeColorsV1? = null,
    @SerialName(Schema.TEXT_COLORS)
    val textColorsV1: TextColorsV1? = null
) {
    /**
     * Every field defaults to null, so an empty object decodes to a palette with no colours.
     */
    @Serializable
    data class ColorPalette(
        val colorPrimary: String? = null,
        val colorSecondary: String? = null,
        val colorTertiary: String? = null,
        val colorBackground: String? = null
    ) {
        object Schema {
            const val COLOR_PRIMARY = "colorPrimary"
            const val COLOR_SECONDARY = "colorSecondary"
            const val COLOR_TERTIARY = "colorTertiary"
            const val COLOR_BACKGROUND = "colorBackground"
        }
    }

    /**
     * Palette keys equal the property names since those fields carry no SerialName.
     */
    object Schema {
        const val DARK_COLOR_PALETTE = "darkColorPalette"
        const val LIGHT_COLOR_PALETTE = "lightColorPalette"

        const val THEME_COLORS = "theme"
        const val TEXT_COLORS = "textColors"
    }

    /**
     * colorBackground is non-null without a default, so decoding fails if it is absent or null.
     */
    @Serializable
    data class ThemeColorsV1(
        @SerialName("COLOR_PRIMARY")
        val colorPrimary: String?,
        @SerialName("COLOR_SECONDARY")
        val colorSecondary: String?,
        @SerialName("COLOR_TERTIARY")
        val colorTertiary: String?,
        @SerialName("COLOR_BACKGROUND")
        val colorBackground: String
    )

    @Serializable
    data class TextColorsV1(
        @SerialName("COLOR_FONT")
        val colorFont: String?
    )
}
