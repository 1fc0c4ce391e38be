package co.belvirex.commonuicompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Icon sizes (BelvirexDimensions.icons).
data class Icons(
    val extraSmall: Dp = 12.dp,
    val small: Dp = 16.dp,
    val medium: Dp = 24.dp,
    val large: Dp = 32.dp
)

// Logo sizes (BelvirexDimensions.logos); no component reads one yet.
class Logos
