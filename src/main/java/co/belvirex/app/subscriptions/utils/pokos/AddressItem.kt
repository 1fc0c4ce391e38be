/*
 * Pairs an address with whether it is currently the chosen one.
 */
package co.belvirex.app.subscriptions.utils.pokos

import co.belvirex.commondomain.commerce.BelvirexAddress

data class AddressItem(
    val address: BelvirexAddress,
    val isSelected: Boolean
)
