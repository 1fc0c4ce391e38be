/*
 * Groups four float offsets for the start, top, end and bottom edges.
 */
package co.belvirex.commonui.pokos

data class Margins(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float
)
