/*
 * Holds one component's styling options: visible by default, with padding, color, shape and size
 * each optional and null unless given.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.theme.BelvirexDimensions
import co.belvirex.commonuicompose.theme.BelvirexShapes

/**
 * Visibility is a plain Boolean that defaults to true, so only the styling fields can be left
 * null.
 */
data class Specifications(
    val isVisible: Boolean = true,
    val padding: Padding? = null,
    val color: Color? = null,
    val shape: BelvirexShapes? = null,
    val size: BelvirexDimensions? = null,
)
