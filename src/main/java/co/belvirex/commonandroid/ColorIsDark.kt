/*
 * Classifies a packed color int as dark from its weighted RGB luminance, ignoring alpha.
 */
package co.belvirex.commonandroid

import android.graphics.Color

/**
 * Darkness is 1 minus luminance over 255, so pure red (255,0,0) gives 1 − 0.299 = 0.701 and counts
 * as dark, black gives 1 and white gives 0.
 */
fun Int.isDark(): Boolean = 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 >= 0.5
