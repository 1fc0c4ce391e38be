/*
 * Holds the header's trailing custom blocks, which default to an empty list.
 */
package co.belvirex.commonui.pokos

data class CartCustomHeader(
    val trailingCartCustomBlocks: List<CartCustomBlock> = emptyList()
)
