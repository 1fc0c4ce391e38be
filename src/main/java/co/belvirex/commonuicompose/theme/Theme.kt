package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import co.belvirex.commonuicompose.theme.colors.DarkColorPalette
import co.belvirex.commonuicompose.theme.colors.LightColorPalette
import co.belvirex.commonuicompose.theme.colors.LocalColorPalette
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette
import co.belvirex.commonuicompose.ui.BelvirexPlayground

/**
 * - Wraps [content] in a CompositionLocalProvider that sets up the theme accordingly.
 * - Defaults to V1 light theme.
 *
 * @param darkThemeEnabled Whether dark mode is enabled or not.
 * @param darkTheme When set to true, displays the dark theme. Defaults to the system theme.
 * @param colors Provides the theme's colors.
 * @param themesV1Components Theme overrides for V1 component types.
 */

@Composable
fun BelvirexTheme(
    darkThemeEnabled: Boolean = false,
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: BelvirexColorPalette = LightColorPalette,
    themesV1Components: BelvirexThemesV1Components = BelvirexThemesV1Components(),
    content: @Composable () -> Unit
) {
    // The dark palette needs both flags. With the default darkThemeEnabled = false, system dark
    // mode is ignored and colors is used. When dark does apply, a custom colors argument is
    // dropped.
    val finalColors = if (darkThemeEnabled && darkTheme) DarkColorPalette else colors

    // Only colors and components can vary per call. Dimensions, elevation, shapes, spacing and
    // typography are always fresh defaults.
    CompositionLocalProvider(
        LocalColorPalette provides finalColors,
        LocalDimensions provides BelvirexDimensions(),
        LocalElevation provides BelvirexElevation(),
        LocalShapes provides BelvirexShapes(),
        LocalSpacing provides BelvirexSpacing(),
        LocalTypography provides BelvirexTypography(),
        LocalComponents provides themesV1Components,
        content = content
    )
}

@ThemePreviews
@Composable
fun BelvirexPlaygroundPreview() {
    val navController = rememberNavController()
    // Defaults apply here, so the preview always shows the light palette.
    BelvirexTheme {
        BelvirexPlayground(navController)
    }
}
