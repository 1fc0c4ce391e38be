package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * This modifier adds a semantics node and a test tag for automation tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.automationTestTag(tag: String) = semantics { testTagsAsResourceId = true }.testTag(tag)

/**
 * Vertical lists are being decorated as a single element with a border and a clip for its shape. Those elements that
 * are in the middle don't need to be clipped nor they need to clip so they draw empty spaces when clipped, but they
 * need to be delimited from the top & bottom when one clips.
 */
fun <T> Modifier.lazyListCardBorder(index: Int, items: ImmutableList<T>) = composed {
    val borderWidth = 1.dp
    val borderColor = BelvirexTheme.colorPalette.coreColors.dividingLines
    val borderRadius = 8.dp

    val listLastIndex = items.size - 1
    val shape: Shape
    // Index 0 is matched first, so a one-item list gets only the top border and top rounding; with
    // an empty list listLastIndex is -1 and never matches.
    val border = when (index) {
        0 -> {
            shape = RoundedCornerShape(topStart = borderRadius, topEnd = borderRadius)
            Modifier.topBorder(strokeWidth = borderWidth, color = borderColor, cornerRadiusDp = borderRadius)
        }
        listLastIndex -> {
            shape = RoundedCornerShape(bottomEnd = borderRadius, bottomStart = borderRadius)
            Modifier.bottomBorder(strokeWidth = borderWidth, color = borderColor, cornerRadiusDp = borderRadius)
        }
        else -> {
            // Middle items use a rectangle so clipping cuts nothing and their side borders line up
            // with the neighbouring items' edges.
            shape = RectangleShape
            Modifier.sideBorder(strokeWidth = borderWidth, color = borderColor)
        }
    }

    // Clipping comes before the border, so the drawn border is cut to the same rounded shape as
    // the content.
    Modifier.clip(shape).then(border)
}

fun Modifier.topBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp) = composed {
    val density = LocalDensity.current
    // Sizes are turned into pixels from the current density, so a density change also rebuilds the
    // remembered draw block.
    val strokeWidthPx = density.run { strokeWidth.toPx() }
    val cornerRadiusPx = density.run { cornerRadiusDp.toPx() }
    // The draw block is recreated only when the color or the pixel sizes change
    Modifier.drawBehind(
        remember(color, cornerRadiusPx, strokeWidthPx) {
            ModifiersTopBorderClosure1x1x1(color, cornerRadiusPx, strokeWidthPx)
        }
    )
}

fun Modifier.bottomBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp) = composed {
    val density = LocalDensity.current
    val strokeWidthPx = density.run { strokeWidth.toPx() }
    val cornerRadiusPx = density.run { cornerRadiusDp.toPx() }
    Modifier.drawBehind(
        remember(color, cornerRadiusPx, strokeWidthPx) {
            ModifiersBottomBorderClosure1x1x1(color, cornerRadiusPx, strokeWidthPx)
        }
    )
}

/**
 * Same pattern as topBorder but without a corner radius, because middle items are never rounded.
 */
fun Modifier.sideBorder(strokeWidth: Dp, color: Color) = composed {
    val density = LocalDensity.current
    val strokeWidthPx = density.run { strokeWidth.toPx() }
    Modifier.drawBehind(
        remember(color, strokeWidthPx) {
            ModifiersSideBorderClosure1x1x1(color, strokeWidthPx)
        }
    )
}
