/*
 * Defaults a nullable Float to 0f when it is null.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Float?.orZero(): Float {
    return this ?: 0f
}
