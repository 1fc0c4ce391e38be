/*
 * Collects the theme's text styles in one data class; each base style uses BelvirexFontFamily with
 * a fixed weight and sp size, and callers replace single styles through constructor arguments or
 * copy.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Because the bodyBold and buttonText defaults are computed from the mainText parameter, a custom
 * mainText carries into them unless they are passed too. For example, the default mainText of
 * 15.sp with a 24.sp line height gives bodyBold 15.sp Bold and buttonText 15.sp Medium, both with
 * a 24.sp line height.
 */
data class BelvirexTypography(
    val h1: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 23.sp
    ),
    val h2: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp
    ),
    val h3: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp
    ),
    val mainText: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 24.sp
    ),
    val supportingText: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 15.6.sp
    ),
    val labelText: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 13.sp
    ),
    val clockText: TextStyle = TextStyle(
        fontFamily = BelvirexFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 48.sp
    ),
    // Bold main text (order totals) and button labels
    val bodyBold: TextStyle = mainText.copy(fontWeight = FontWeight.Bold),
    val buttonText: TextStyle = mainText.copy(fontWeight = FontWeight.Medium)
)
