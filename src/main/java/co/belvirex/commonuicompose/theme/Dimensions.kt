/*
 * Static composition locals hold default BelvirexDimensions, BelvirexElevation and BelvirexShapes
 * until a provider overrides them.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalDimensions = staticCompositionLocalOf { BelvirexDimensions() }

val LocalElevation = staticCompositionLocalOf { BelvirexElevation() }

val LocalShapes = staticCompositionLocalOf { BelvirexShapes() }
