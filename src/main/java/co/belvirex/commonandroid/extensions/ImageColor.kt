/*
 * Tints an ImageView with SRC_ATOP from a color int, or from a string that is ignored when
 * getAsColor cannot parse it.
 */
package co.belvirex.commonandroid.extensions

import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.annotation.ColorInt

import co.belvirex.commonandroid.extensions.strings.getAsColor

fun ImageView.setColor(color: String) {
    color.getAsColor()?.let {
        setColor(it)
    }
}

fun ImageView.setColor(@ColorInt color: Int) {
    this.colorFilter = null
    this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}
