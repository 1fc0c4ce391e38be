/*
 * Draws an open U-shaped outline: left and right edges run down from the top, the bottom edge
 * joins them through two quarter-circle corners, and the top edge stays undrawn. The size is read
 * from the scope on every call, so the outline follows the current layout size, and each straight
 * segment ends where the next arc begins.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Class to draw a border around the bottom part of the root container.
 *
 * @param color Color of the border.
 * @param cornerRadiusPx Corner radius of the rounded corners on the root container.
 * @param strokeWidthPx Width of the border.
 */
internal class ModifiersBottomBorderClosure1x1x1(
    private val color: Color,
    private val cornerRadiusPx: Float,
    private val strokeWidthPx: Float,
) : (DrawScope) -> Unit {

    /**
     * Example with width 100, height 40 and radius 8: lines (0,0)-(0,32), (8,40)-(92,40) and
     * (100,0)-(100,32), with corner arcs in 16x16 boxes at (0,24) and (84,24).
     */
    override fun invoke(drawBehind: DrawScope) {
        val width: Float = drawBehind.size.width
        val height: Float = drawBehind.size.height
        drawBehind.drawLine(
            color,
            Offset.Zero,
            Offset(
                x = 0f,
                y = height - cornerRadiusPx
            ),
            strokeWidth = strokeWidthPx,
        )
        // Angles run clockwise from three o'clock, so 90 to 180 traces the box's bottom point (r,
        // h) to its left point (0, h-r).
        drawBehind.drawArc(
            color = color,
            90f,
            90f,
            false,
            Offset(
                0f,
                height - cornerRadiusPx * 2
            ),
            androidx.compose.ui.geometry.Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
            style = Stroke(
                width = strokeWidthPx,
            )
        )
        drawBehind.drawLine(
            color = color,
            Offset(
                x = cornerRadiusPx,
                y = height,
            ),
            Offset(
                x = width - cornerRadiusPx,
                y = height,
            ),
            strokeWidth = strokeWidthPx
        )
        // Sweeping 0 to 90 goes from the right point (w, h-r) to the bottom point (w-r, h),
        // meeting both adjoining lines.
        drawBehind.drawArc(
            color = color,
            0f,
            90f,
            false,
            Offset(
                width - cornerRadiusPx * 2,
                height - cornerRadiusPx * 2
            ),
            androidx.compose.ui.geometry.Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
            style = Stroke(
                width = strokeWidthPx,
            )
        )
        drawBehind.drawLine(
            color,
            Offset(
                x = width,
                y = 0f,
            ),
            Offset(
                x = width,
                y = height - cornerRadiusPx
            ),
            strokeWidth = strokeWidthPx,
        )
    }
}
