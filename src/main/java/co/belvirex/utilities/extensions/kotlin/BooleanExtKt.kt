/*
 * Replaces a null Boolean with a chosen default, and maps true/false to 1/0.
 */
package co.belvirex.utilities.extensions.kotlin

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean.toInt() = if (this) 1 else 0
