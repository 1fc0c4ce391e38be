/*
 * Recolors a menu item's title by wrapping the whole title in one foreground-color span, with the
 * color resolved from a color resource.
 */
package co.belvirex.commonandroid.extensions.menu

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun MenuItem.setMenuItemTextColor(
    context: Context,
    @ColorRes colorResId: Int
) {
    // Hidden items are skipped, so their title keeps any earlier styling.
    if (!isVisible) return
    val spanString = SpannableString(title)
    spanString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
        0,
        spanString.length,
        0
    )
    title = spanString
}
