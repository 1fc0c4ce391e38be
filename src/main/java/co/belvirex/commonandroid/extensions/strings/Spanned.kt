package co.belvirex.commonandroid.extensions.strings

import android.text.Spanned

/**
 * Returns an empty [CharSequence] in place of a null [Spanned] object.
 */
fun Spanned?.orBlank(): CharSequence = this ?: ""
