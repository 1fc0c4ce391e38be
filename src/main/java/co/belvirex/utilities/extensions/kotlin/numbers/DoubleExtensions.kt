/*
 * Defaults a nullable Double to 0.0 or to a supplied fallback.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Double?.orZero(): Double {
    return this ?: 0.0
}

fun Double?.orElse(elseValue: Double): Double {
    return this ?: elseValue
}
