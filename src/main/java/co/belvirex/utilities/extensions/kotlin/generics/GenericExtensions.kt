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
