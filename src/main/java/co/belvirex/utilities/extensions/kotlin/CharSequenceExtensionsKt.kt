/*
 * Runs, transforms or returns text only when it has a non-whitespace character, otherwise falling
 * back to a caller-supplied lambda or the unchanged text.
 */
package co.belvirex.utilities.extensions.kotlin

/**
 * Extensions for [CharSequence] types
 */

fun CharSequence?.doIfNotNullOrBlank(
    action: (CharSequence) -> Unit,
    function: (() -> Unit)? = null
) {
    // Null, empty or whitespace-only text runs the optional fallback instead; with no fallback
    // nothing happens.
    if (this.isNullOrBlank()) {
        function?.invoke()
    } else {
        action.invoke(this)
    }
}

fun CharSequence.doIfNotBlank(action: (CharSequence) -> Unit) {
    if (this.isNotBlank()) {
        action.invoke(this)
    }
}

fun CharSequence.transformIfNotBlank(action: (CharSequence) -> CharSequence): CharSequence {
    return if (this.isNotBlank()) {
        action.invoke(this)
    } else {
        this
    }
}

fun CharSequence?.getIfNotBlank(`else`: () -> String): CharSequence {
    return if (this.isNullOrBlank()) {
        `else`.invoke()
    } else {
        this
    }
}

fun CharSequence?.containsAny(values: Array<CharSequence>, ignoreCase: Boolean = false): Boolean {
    values.forEach {
        // A null receiver makes every check false, so null text or an empty values array returns
        // false.
        if (this?.contains(it, ignoreCase).orFalse()) {
            return true
        }
    }
    return false
}
