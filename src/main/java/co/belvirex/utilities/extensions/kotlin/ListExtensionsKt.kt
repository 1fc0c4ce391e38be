package co.belvirex.utilities.extensions.kotlin

import java.util.Locale

/**
 * Extensions for [List] types
 */
fun <T> List<T>.joinToLogString(): String {
    return "( ${this.joinToString(", ") { it.toString() }} )"
}

fun <T> List<T>.joinToLogStringWithBrackets(): String {
    // Lowercased with the default locale, so element casing is not kept.
    return "{${this.joinToString(", ") { it.toString() }}}".lowercase(Locale.getDefault())
}

fun List<String>.joinStringToLogString(): String {
    // Embedded quotes are escaped: listOf("a\"b") renders as ( "a\"b" ).
    return "( ${this.joinToString(", ") { "\"${it.replace("\"", "\\\"")}\"" }} )"
}

/**
 * Finds all elements contained in two different collections
 * no matter what case they are
 *
 * @param b the right collection to compare with.
 *
 * @return returns the list intersection of [this] with [b]
 */
fun List<String>.intersectIgnoreCase(b: List<String>): List<String> {
    val result = mutableListOf<String>()
    this.forEach { a ->
        if (!b.isNullOrEmpty()) {
            run intersect@ {
                b.forEach { b ->
                    if (a.equals(b, ignoreCase = true)) {
                        result.add(a)
                        // Stops at the first match in b, so each element of this list is added at
                        // most once; order follows this list.
                        return@intersect
                    }
                }
            }
        }
    }
    return result
}

fun <T> List<T>.indexOfFirstOrNull(
    predicate: (T) -> Boolean
): Int? {
    val firstElementIndex = indexOfFirst(predicate)

    if (firstElementIndex == -1) return null
    return firstElementIndex
}

inline fun <T> Iterable<T>.containsElement(predicate: (T) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}

fun <T> Iterable<T>.containsAny(vararg values: T): Boolean {
    // Values are collected into a set, so repeated values are checked once.
    return this.containsAny(values.toSet())
}

fun <T> Iterable<T>.containsAny(values: Set<T>): Boolean {
    // An empty collection returns false without iterating.
    if (this is Collection && isEmpty()) return false
    return this.any { it in values }
}
