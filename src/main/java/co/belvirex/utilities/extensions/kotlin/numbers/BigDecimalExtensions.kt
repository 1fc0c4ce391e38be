/*
 * Null-defaulting and comparison helpers for BigDecimal, all built on compareTo, so values
 * differing only in scale compare as equal.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

import java.math.BigDecimal

fun BigDecimal?.orZero(): BigDecimal {
    return this ?: BigDecimal.ZERO
}

fun BigDecimal.isZero(): Boolean {
    // compareTo ignores scale, so 0.00 counts as zero here although equals would reject it.
    return this.compareTo(BigDecimal.ZERO) == 0
}

fun BigDecimal.isNotZero(): Boolean {
    return !isZero()
}

fun BigDecimal.isGreaterThan(value: BigDecimal): Boolean {
    return this.compareTo(value) == 1
}

fun BigDecimal.isGreaterThanOrEqualTo(value: BigDecimal): Boolean {
    val comparison = this.compareTo(value)
    return comparison == 1 || comparison == 0
}

fun BigDecimal.isLessThanOrEqualTo(value: BigDecimal): Boolean {
    val comparison = this.compareTo(value)
    return comparison == -1 || comparison == 0
}

fun BigDecimal.isLessThan(value: BigDecimal): Boolean {
    return this.compareTo(value) == -1
}

/**
 * Any zero, such as 0.0, becomes null; other values pass through unchanged.
 */
fun BigDecimal.zeroIsNull(): BigDecimal? {
    return if (this.isZero()) null else this
}
