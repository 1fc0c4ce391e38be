/*
 * Serializable theme shaped like ThemeV1 but carrying ColorsV2; every part is optional, and colors
 * keeps the same JSON key through Schema.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeV2(
    val appId: String? = null,
    @SerialName(Schema.COLORS)
    val colorsV2: ColorsV2? = null,
    val iconography: Iconography? = null,
    val typography: Typography? = null,
    val productImages: ProductImagesConfig? = null
) {
    object Schema {
        const val COLORS = "colors"
    }
}
