/*
 * Names the two ends a nested scroll can head toward.
 */
package co.belvirex.commonandroid.extensions

enum class NestedScrollDirection {
    BOTTOM, TOP
}
