/*
 * Divider defaults: the theme's dividing-line color, read during composition, plus a fixed 1 dp
 * thickness and horizontal orientation.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

object BelvirexDSLDividerDefaults {
    @Composable
    fun getColor() = BelvirexTheme.colorPalette.coreColors.dividingLines
    val thickness = 1.dp
    val orientation = DividerOrientation.HORIZONTAL
}
