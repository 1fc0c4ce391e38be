/*
 * Chainable SpannableStringBuilder helpers for appending separated values and spanning the current
 * text, plus a way to turn a lambda into a ClickableSpan.
 */
package co.belvirex.commonandroid.extensions.strings

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The separator goes before every value, including the first, so joining "a" and "b" with ", "
 * onto "x" gives "x, a, b".
 */
fun SpannableStringBuilder.joinTo(
    separator: CharSequence,
    vararg values: CharSequence
) = apply { values.forEach { append(separator).append(it) } }

/**
 * Each span covers only the current length, and the exclusive flags keep text appended later
 * outside it.
 */
fun SpannableStringBuilder.setFullLengthSpans(vararg spans: Any) = apply {
    spans.forEach { span -> setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun (() -> Unit).toClickableSpan(isUnderlineText: Boolean = false): ClickableSpan =
    object : ClickableSpan() {

        override fun onClick(view: View) {
            this@toClickableSpan()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = isUnderlineText
        }
    }
