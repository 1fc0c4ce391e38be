/*
 * Removes and returns the first element; an empty list yields null.
 */
package co.belvirex.utilities.extensions.kotlin

fun <T> ArrayList<T>.removeFirstOrNull(): T? {
    return try {
        this.removeAt(0)
    } catch (ex: Exception) {
        null
    }
}
