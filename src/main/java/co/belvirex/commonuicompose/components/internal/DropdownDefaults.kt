/*
 * Groups the dropdown's default text style and colors as composable getters that read the current
 * BelvirexTheme or divider defaults on every access.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import co.belvirex.commonuicompose.components.BelvirexDSLDividerDefaults
import co.belvirex.commonuicompose.theme.BelvirexTheme

object DropdownDefaults {
    val TextStyle: TextStyle
        @Composable
        get() = BelvirexTheme.typography.h3

    val ActiveColor: Color
        @Composable
        get() = BelvirexTheme.colorPalette.textColors.primaryColor

    val DisabledColor: Color
        @Composable
        get() = BelvirexTheme.colorPalette.stateColors.disabled

    val DividerColor: Color
        @Composable
        get() = BelvirexDSLDividerDefaults.getColor()
}
