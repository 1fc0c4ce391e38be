/*
 * Inserts at index zero; removes the final element only when two or more remain.
 */
package co.belvirex.utilities.extensions.kotlin

fun <E> MutableList<E>.addAsFirst(value: E) {
    this.add(0, value)
}

fun <E> MutableList<E>.removeLast() {
    if (this.size > 1) {
        this.removeAt(this.size - 1)
    }
}
