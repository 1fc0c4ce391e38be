/*
 * Holds two parallel groups of button styling, primary and secondary, each with fill, text,
 * outline and shadow colors plus an elevation in Dp.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BelvirexButtonColors(
    val primaryFill: Color,
    val primaryText: Color,
    val primaryOutlineColor: Color,
    val primaryShadowColor: Color,
    val primaryElevation: Dp,
    val secondaryFill: Color,
    val secondaryText: Color,
    val secondaryOutlineColor: Color,
    val secondaryShadowColor: Color,
    val secondaryElevation: Dp
)
