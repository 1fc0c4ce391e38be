/*
 * Holds per-component theme overrides, currently only the bottom navigation bar, and supplies
 * all-default values through a static composition local.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.staticCompositionLocalOf

data class BelvirexThemesV1Components(
    // Add more as needed...
    val bottomNav: BottomNavBarThemesV1Component = BottomNavBarThemesV1Component()
)

val LocalComponents = staticCompositionLocalOf { BelvirexThemesV1Components() }
