/*
 * Tints drawables with a SRC_ATOP filter taken from a color string that getAsColor parses or from
 * a color int, and applies a string color to a TextView's compound drawables. Each setter mutates
 * first so the tint does not spread to drawables sharing state.
 */
package co.belvirex.commonandroid.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import co.belvirex.commonandroid.extensions.strings.getAsColor

// Write-only: the getter returns a placeholder value.
var Drawable.color: String
    get() = ""
    set(value) {
        this.mutate()
        this.colorFilter = null
        // An unparsable string leaves the drawable with no filter, because the old one was cleared
        // just above.
        value.getAsColor()?.let {
            this.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }
    }

var Drawable.blendSrcAtopColor: Int
    get() = 0
    set(value) {
        this.mutate()
        this.colorFilter = null
        this.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(value, BlendModeCompat.SRC_ATOP)
    }

/**
 * [blendSrcAtopColor] in the call form its callers use.
 */
@JvmName("applyBlendSrcAtopColor")
fun Drawable.setBlendSrcAtopColor(color: Int) {
    blendSrcAtopColor = color
}

var TextView.drawableColor: String
    get() = ""
    set(value) {
        // Null slots among start, top, end and bottom are skipped.
        compoundDrawablesRelative.forEach {
            it?.color = value
        }
    }

fun Drawable.setDrawableThemeV2Color(color: Int) {
    mutate()
    colorFilter = null
    setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}
