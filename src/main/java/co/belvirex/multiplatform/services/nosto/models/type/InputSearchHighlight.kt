/*
 * Pairs two required tag strings, with no Optional wrapping, for search highlighting.
 */
package co.belvirex.multiplatform.services.nosto.models.type

data class InputSearchHighlight(
    val preTag: String,
    val postTag: String
)
