/*
 * Passes a pair's two components to a lambda and returns its result.
 */
package co.belvirex.utilities.extensions.kotlin

fun <T, E, C> Pair<T, E>.unwrap(action: (T, E) -> C): C {
    return action(first, second)
}
