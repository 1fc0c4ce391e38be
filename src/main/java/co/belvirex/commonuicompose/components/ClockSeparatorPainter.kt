/*
 * Paints a separator glyph as two filled circles of one color. The dot size and positions are dp
 * values passed through DimensionHelper.convertDpToPixel with the supplied Context, so the Context
 * must stay available while the painter is in use.
 */
package co.belvirex.commonuicompose.components

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import co.belvirex.commonandroid.helpers.DimensionHelper

// Draws the two stacked dots between clock digits.
internal class ClockSeparatorPainter(
    val color: Color,
    private val context: Context
) : Painter() {
    /**
     * Dot diameter in dp, so the intrinsic box is 4 wide and 12 (three diameters) tall.
     */
    private val diameter = 4f
    private val radius = DimensionHelper.convertDpToPixel(diameter / 2, context)

    override val intrinsicSize: Size
        get() = Size(
            DimensionHelper.convertDpToPixel(diameter, context),
            DimensionHelper.convertDpToPixel(diameter.times(3), context),
        )

    override fun DrawScope.onDraw() {
        drawCircle(
            color = color,
            radius = radius,
            center = Offset(
                radius,
                radius,
            )
        )

        // The lower dot is centered 9 down. With radius 2 it spans 7 to 11, inside the 12 height,
        // and leaves a gap of 3 below the upper dot, which spans 0 to 4.
        drawCircle(
            color = color,
            radius = radius,
            center = Offset(
                radius,
                DimensionHelper.convertDpToPixel(9f, context),
            )
        )
    }
}
