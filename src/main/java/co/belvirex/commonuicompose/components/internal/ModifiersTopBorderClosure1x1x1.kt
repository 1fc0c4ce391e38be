/*
 * Draws an upside-down U outline: left and right edges rise from the bottom to two rounded top
 * corners, which a straight top edge joins, and the bottom edge stays undrawn. The size is read
 * from the scope on every call, and each segment starts where the previous one ends, tracing left,
 * top and then right.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Class to draw a border around the top part of the root container.
 *
 * @param color Color of the border.
 * @param cornerRadiusPx Corner radius of the rounded corners on the root container.
 * @param strokeWidthPx Width of the border.
 */
internal class ModifiersTopBorderClosure1x1x1(
    private val color: Color,
    private val cornerRadiusPx: Float,
    private val strokeWidthPx: Float,
) : (DrawScope) -> Unit {

    /**
     * Example with width 100, height 40 and radius 8: lines (0,40)-(0,8), (8,0)-(92,0) and
     * (100,40)-(100,8), with 16x16 arc boxes at (0,0) and (84,0).
     */
    override fun invoke(drawBehind: DrawScope) {
        val width: Float = drawBehind.size.width
        val height: Float = drawBehind.size.height
        drawBehind.drawLine(
            color,
            Offset(
                x = 0f,
                y = height,
            ),
            Offset(
                x = 0f,
                y = cornerRadiusPx
            ),
            strokeWidth = strokeWidthPx,
        )
        // Angles run clockwise from three o'clock, so 180 to 270 goes from the left point (0, r)
        // to the top point (r, 0).
        drawBehind.drawArc(
            color = color,
            180f,
            90f,
            false,
            Offset.Zero,
            androidx.compose.ui.geometry.Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
            style = Stroke(
                width = strokeWidthPx,
            )
        )
        drawBehind.drawLine(
            color = color,
            Offset(
                x = cornerRadiusPx,
                y = 0f,
            ),
            Offset(
                x = width - cornerRadiusPx,
                y = 0f,
            ),
            strokeWidth = strokeWidthPx
        )
        // Sweeping 270 to 360 goes from the top point (w-r, 0) to the right point (w, r).
        drawBehind.drawArc(
            color = color,
            270f,
            90f,
            false,
            Offset(width - cornerRadiusPx * 2, 0f),
            androidx.compose.ui.geometry.Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
            style = Stroke(
                width = strokeWidthPx,
            )
        )
        drawBehind.drawLine(
            color,
            Offset(
                x = width,
                y = height,
            ),
            Offset(
                x = width,
                y = cornerRadiusPx
            ),
            strokeWidth = strokeWidthPx,
        )
    }
}
