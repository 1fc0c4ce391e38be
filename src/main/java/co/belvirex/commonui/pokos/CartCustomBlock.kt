/*
 * Holds one custom block's nullable IDs, source URL and multiplier, plus a non-null StateFlow of
 * its variables map.
 */
package co.belvirex.commonui.pokos

import kotlinx.coroutines.flow.StateFlow

data class CartCustomBlock(
    val blockId: String?,
    val customBlockId: String?,
    val sourceUrl: String?,
    val multiplier: Float?,
    val variables: StateFlow<Map<String, Any>>
)
