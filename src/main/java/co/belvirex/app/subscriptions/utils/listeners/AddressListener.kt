/*
 * Callbacks for an address row: a tap on it, or its edit action.
 */
package co.belvirex.app.subscriptions.utils.listeners

import co.belvirex.commondomain.commerce.BelvirexAddress

interface AddressListener {
    fun onAddressClicked(address: BelvirexAddress)
    fun onEditAddressClicked(address: BelvirexAddress)
}
