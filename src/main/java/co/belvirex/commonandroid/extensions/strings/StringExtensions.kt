package co.belvirex.commonandroid.extensions.strings

import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Parses string and returns it as a marked up string.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * The query is dropped first, so "a.pdf?x=1" matches. The check is case-sensitive, and a fragment
 * after ".pdf" prevents a match.
 */
fun String.isPdfUrl(): Boolean {
    return Uri.parse(this)
        .buildUpon()
        .clearQuery()
        .build()
        .toString()
        .endsWith(".pdf")
}

/**
 * Ensures there is a [prefix] prepended to the specified origin [String].
 *
 * - If it doesn't start with [prefix], the [prefix] is prepended.
 * - If it already starts with [prefix], it is returned unchanged.
 *
 * @param prefix The prefix to ensure in [String].
 * @param ignoreCase `true` to ignore character case when comparing strings.
 */
fun String.ensurePrefix(prefix: String, ignoreCase: Boolean = false): String {
    // An empty prefix always matches, so the string comes back unchanged.
    return takeIf { it.startsWith(prefix, ignoreCase) } ?: "$prefix$this"
}

/**
 * See [String.ensurePrefix] for more info.
 *
 * @see String.ensurePrefix
 */
fun String.ensureHttpsProtocol(): String = ensurePrefix(prefix = "https://")
