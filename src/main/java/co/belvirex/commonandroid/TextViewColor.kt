/*
 * Sets a TextView's text color from a color resource, resolved through the view's own context.
 */
package co.belvirex.commonandroid

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextResourceColor(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
