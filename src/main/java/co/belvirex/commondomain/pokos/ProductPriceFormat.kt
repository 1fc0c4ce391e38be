/*
 * Combines a strikethrough flag with separate labels for the current and compare-at prices.
 */
package co.belvirex.commondomain.pokos

data class ProductPriceFormat(
    val compareAtPriceStrikethrough: Boolean,
    val currentPriceLabel: PriceLabel,
    val compareAtPriceLabel: PriceLabel
)
