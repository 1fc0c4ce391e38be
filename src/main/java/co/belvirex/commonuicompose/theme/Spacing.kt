/*
 * Composition local that supplies spacing to themed composables.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Because this local is static, a newly provided value recomposes the whole subtree under the
 * provider.
 */
val LocalSpacing = staticCompositionLocalOf { BelvirexSpacing() }
