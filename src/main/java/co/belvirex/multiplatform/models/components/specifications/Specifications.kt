/*
 * Optional component styling settings, each defaulting to null, serialized with
 * kotlinx.serialization under keys matching Schema.
 */
package co.belvirex.multiplatform.models.components.specifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Specifications(
    val type: String? = null,
    @SerialName(Schema.COLORS) val colorsV1: ColorsV1? = null,
    val padding: Padding? = null,
    val margin: Margin? = null,
    val shape: Shape? = null,
    val size: Size? = null,
) {
    /**
     * Only COLORS is applied through SerialName, mapping colorsV1 to "colors"; the other keys just
     * equal property names, so renaming a property changes its key.
     */
    object Schema {
        const val TYPE = "type"
        const val COLORS = "colors"
        const val PADDING = "padding"
        const val MARGIN = "margin"
        const val SHAPE = "shape"
        const val SIZE = "size"
    }
}
