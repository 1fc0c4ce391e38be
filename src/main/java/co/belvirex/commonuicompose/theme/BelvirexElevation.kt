/*
 * Elevation levels in dp for the default, pressed and disabled states of a component.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BelvirexElevation(
    val default: Dp = 4.dp,
    val pressed: Dp = 8.dp,
    val disabled: Dp = 0.dp
)
