/*
 * Defaults a nullable Int to 0 when it is null.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Int?.orZero(): Int {
    return this ?: 0
}
