package co.belvirex.utilities.extensions.kotlin.generics

/**
 * Checks if this value is equal to any vararg item.
 */
inline fun <T> T.equalsToAny(vararg values: T): Boolean {
    for (value in values) {
        if (value == this) return true
    }
    return false
}

/**
 * Runs [block] with this value and [other] when neither is null; returns its result, else null.
 */
inline fun <T1 : Any, T2 : Any, R : Any> T1?.safeLet(other: T2?, block: (T1, T2) -> R?): R? {
    return if (this != null && other != null) block(this, other) else null
}
