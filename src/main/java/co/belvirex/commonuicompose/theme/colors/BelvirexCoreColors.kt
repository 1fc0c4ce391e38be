/*
 * Holds page, header, input, modal, tab bar, divider, icon and brand colors, plus one elevation in
 * Dp and a separate flag for shadows.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BelvirexCoreColors(
    val pageColor: Color,
    val headerBackground: Color,
    val inputBackground: Color,
    val modalBackground: Color,
    val tabBar: Color,
    val dividingLines: Color,
    val primaryIcon: Color,
    val secondaryIcon: Color,
    val brandColorPrimary: Color,
    val elevation: Dp,
    val shadowsEnabled: Boolean
)
