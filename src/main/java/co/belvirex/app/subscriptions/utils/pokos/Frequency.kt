/*
 * An interval count paired with its unit, kept as a string.
 */
package co.belvirex.app.subscriptions.utils.pokos

data class Frequency(
    val interval: Int,
    val unit: String
)
