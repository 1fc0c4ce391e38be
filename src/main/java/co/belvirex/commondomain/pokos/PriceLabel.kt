/*
 * Pairs a non-null prefix string with a non-null suffix string.
 */
package co.belvirex.commondomain.pokos

data class PriceLabel(
    val prefix: String,
    val suffix: String
)
