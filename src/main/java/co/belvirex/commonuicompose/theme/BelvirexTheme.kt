/*
 * Gives one access point for the theme values held in composition locals. Each getter is
 * @Composable, so it can only be read during composition. It returns the value from the nearest
 * enclosing provider of that local, or the local's default if there is none.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.colors.LocalColorPalette
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette

/**
 * Holds no state of its own, so every value is read fresh on each call.
 */
object BelvirexTheme {
    val colorPalette: BelvirexColorPalette
        @Composable
        get() = LocalColorPalette.current

    val typography: BelvirexTypography
        @Composable
        get() = LocalTypography.current

    val spacing: BelvirexSpacing
        @Composable
        get() = LocalSpacing.current

    val shapes: BelvirexShapes
        @Composable
        get() = LocalShapes.current

    val elevation: BelvirexElevation
        @Composable
        get() = LocalElevation.current

    val dimensions: BelvirexDimensions
        @Composable
        get() = LocalDimensions.current

    val themesV1Components: BelvirexThemesV1Components
        @Composable
        get() = LocalComponents.current
}
