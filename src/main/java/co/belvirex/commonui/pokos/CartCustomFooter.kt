/*
 * Holds the footer's leading custom blocks, which default to an empty list.
 */
package co.belvirex.commonui.pokos

data class CartCustomFooter(
    val leadingCartCustomBlocks: List<CartCustomBlock> = emptyList()
)
