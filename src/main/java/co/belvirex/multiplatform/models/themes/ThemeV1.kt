/*
 * Serializable theme in which every part is optional and null when absent; colorsV1 is read and
 * written under the JSON key held in Schema.
 */
package co.belvirex.multiplatform.models.themes

import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeV1(
    val appId: String? = null,
    @SerialName(Schema.COLORS)
    val colorsV1: ColorsV1? = null,
    val iconography: Iconography? = null,
    val typography: Typography? = null,
    val productImages: ProductImagesConfig? = null
) {
    /**
     * Shared wire name for the colors property.
     */
    object Schema {
        const val COLORS = "colors"
    }
}
