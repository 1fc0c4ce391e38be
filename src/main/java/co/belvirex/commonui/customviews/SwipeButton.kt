/*
 * Paints one action area and remembers where it was last painted and for which row, so that a
 * later tap can be tested against it. onDraw must run before onClick can return true. Until then
 * clickRegion is null and every tap misses.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A button drawn under a swiped list row (see [co.belvirex.commonui.helpers.SwipeHelper]);
 * a tap on it gives the row's adapter position to [clickListener].
 */
class SwipeButton(
    private val context: Context,
    @DrawableRes private val iconResId: Int,
    private val appColors: ThemeV2Colors,
    private val clickListener: (Int) -> Unit
) {

    /**
     * Stays -1 until the first onDraw. Each draw refreshes it, so a tap reports the row that was
     * drawn last.
     */
    private var position: Int = -1
    private var clickRegion: RectF? = null

    fun onDraw(canvas: Canvas, rect: RectF, position: Int) {
        val paint = Paint().apply { color = appColors.pageColor(context) }
        canvas.drawRect(rect, paint)

        ContextCompat.getDrawable(context, iconResId)?.mutate()?.let { icon ->
            icon.setTint(appColors.iconsPrimaryColor(context))
            // Centres the icon at its intrinsic size: a 24-pixel icon in a rect centred at x=300
            // gets left 288.
            val left = (rect.centerX() - icon.intrinsicWidth / 2f).toInt()
            val top = (rect.centerY() - icon.intrinsicHeight / 2f).toInt()
            icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)
            icon.draw(canvas)
        }

        clickRegion = rect
        this.position = position
    }

    fun onClick(x: Float, y: Float): Boolean {
        if (clickRegion?.contains(x, y) == true) {
            clickListener(position)
            return true
        }
        return false
    }
}
