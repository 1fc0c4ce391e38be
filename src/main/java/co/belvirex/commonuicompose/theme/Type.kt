/*
 * Bundles three font resources into one family keyed by weight, and declares the composition local
 * that carries typography, falling back to a default BelvirexTypography when nothing provides one.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import co.belvirex.commonresources.R

// Custom fonts
private val regular = Font(
    R.font.custom_font_regular,
    FontWeight.Normal
)
private val medium = Font(
    R.font.custom_font_medium,
    FontWeight.Medium
)
private val bold = Font(
    R.font.custom_font_bold,
    FontWeight.Bold
)
val BelvirexFontFamily = FontFamily(
    fonts = listOf(regular, medium, bold)
)

/**
 * Static local: providing a different value recomposes the whole subtree below the provider
 * instead of tracking individual readers.
 */
val LocalTypography: ProvidableCompositionLocal<BelvirexTypography> = staticCompositionLocalOf { BelvirexTypography() }
