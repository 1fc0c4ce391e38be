package co.belvirex.commonandroid.extensions.strings

import android.graphics.Color

/**
 * # Convenience Thoughts
 *
 * The color string received from JSON most likely has a swapped A-RGB HEX format:
 * RGB(Alpha), while [Color.parseColor] expects #(Alpha)RGB.
 *
 * e.g:
 * `#E4F0FF` -> `0xFFE4F0FF`
 *
 * ## Swapping alpha values
 *
 * Swapping the values resolves the issue: `#(RGBA)` will be translated to `#(ARGB)`:
 *
 * `"#E4F0FFFF".asColor` -> `0xFFE4F0FF`
 * `"#E4F0FF00".asColor` -> `0x00E4F0FF`
 *
 * Returns null when the string cannot be parsed as a color.
 */
val String.asColor: Int?
    get() = try {
        // A missing leading '#' is added before the swap, so "E4F0FFFF" parses like "#E4F0FFFF".
        Color.parseColor(
            swapAlpha(firstOrNull()?.let { if (!it.equals('#')) "#$this" else this } ?: this)
        )
    } catch (e: Exception) {
        // Any parse failure, including an empty string, yields null.
        null
    }

private fun swapAlpha(color: String): String {
    var colorWithRgbaFormat = color
    // A single alpha digit is doubled before the swap
    if (colorWithRgbaFormat.length == 8) {
        // For example, "#E4F0FF8" becomes "#E4F0FF88".
        colorWithRgbaFormat += colorWithRgbaFormat[7]
    }
    // Moves the last two digits to the front, so "#E4F0FF80" becomes "#80E4F0FF". Other lengths
    // pass through unchanged.
    if (colorWithRgbaFormat.length == 9) {
        colorWithRgbaFormat =
            "#${colorWithRgbaFormat.substring(7)}${colorWithRgbaFormat.substring(1, 7)}"
    }
    return colorWithRgbaFormat
}

/**
 * [asColor] in the call form most callers use.
 */
@JvmName("asColorOrNull")
fun String.getAsColor(): Int? = asColor
