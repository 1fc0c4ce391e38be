package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Class to draw vertical borders on both sides of the root container.
 *
 * @param color Color of the border.
 * @param strokeWidthPx Width of the border.
 */
internal class ModifiersSideBorderClosure1x1x1(
    private val color: Color,
    private val strokeWidthPx: Float
) : (DrawScope) -> Unit {

    /**
     * Draws only the two vertical edges, with no top, bottom or corners. Strokes are centred on x
     * = 0 and x = width, so only half of each lies inside the size.
     */
    override fun invoke(drawBehind: DrawScope) {
        val width: Float = drawBehind.size.width
        val height: Float = drawBehind.size.height
        drawBehind.drawLine(
            color,
            Offset.Zero,
            Offset(
                x = 0f,
                y = height
            ),
            strokeWidth = strokeWidthPx,
        )
        drawBehind.drawLine(
            color,
            Offset(
                x = width,
                y = 0f,
            ),
            Offset(
                x = width,
                y = height,
            ),
            strokeWidth = strokeWidthPx,
        )
    }

}
