package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * @param modifier          The modifier to apply.
 * @param orientation       The orientation of the divider.
 * @param thickness         The thickness of the divider.
 * @param color             The color of the divider.
 */
@Composable
fun BelvirexDSLDivider(
    modifier: Modifier = Modifier,
    orientation: DividerOrientation = BelvirexDSLDividerDefaults.orientation,
    thickness: Dp = BelvirexDSLDividerDefaults.thickness,
    color: Color? = BelvirexDSLDividerDefaults.getColor()
) {
    // A vertical divider takes the full height and a width equal to thickness, applied before the
    // Divider's own sizing.
    val mod = if (orientation == DividerOrientation.VERTICAL) {
        modifier.fillMaxHeight().width(thickness)
    } else {
        modifier
    }
    // A null color falls back to the default color.
    Divider(mod, thickness, color ?: BelvirexDSLDividerDefaults.getColor())
}
