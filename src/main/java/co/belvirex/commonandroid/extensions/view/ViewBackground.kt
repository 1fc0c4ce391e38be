/*
 * Tints the view's background only when it is a RippleDrawable; any other background, or none,
 * stays unchanged.
 */
package co.belvirex.commonandroid.extensions.view

import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt

fun View.updateRippleTint(@ColorInt color: Int) {
    val background = this.background
    if (background is RippleDrawable) {
        background.setTint(color)
    }
}
