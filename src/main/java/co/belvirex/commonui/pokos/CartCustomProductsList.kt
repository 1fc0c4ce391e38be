/*
 * Holds leading and trailing custom block lists, each defaulting to an empty list.
 */
package co.belvirex.commonui.pokos

data class CartCustomProductsList(
    val leadingCartCustomBlocks: List<CartCustomBlock> = emptyList(),
    val trailingCartCustomBlocks: List<CartCustomBlock> = emptyList(),
)
