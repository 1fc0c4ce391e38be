package co.belvirex.utilities.extensions.kotlin

/**
 * Extensions for kotlin types
 */

fun Any?.equalsToAny(vararg values: String?) = values.any {
    // Uses ==, so a null receiver matches a null entry in values.
    it == this
}

fun Any?.isNotNull(): Boolean = this != null
