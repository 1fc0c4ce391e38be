/*
 * Wraps the whole string in one underline span and returns it as a SpannableString; an empty
 * string gives an empty span.
 */
package co.belvirex.commonandroid.extensions.strings

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

fun String.underline(): CharSequence {
    val textToUnderLine = SpannableString(this)
    textToUnderLine.setSpan(UnderlineSpan(), 0, textToUnderLine.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return textToUnderLine
}
