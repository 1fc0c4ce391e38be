/*
 * Callback for a click on the checkout's selected store.
 */
package co.belvirex.app.checkout.utils.listeners

interface SelectedStoreListener {
    fun selectedStoreClicked()
}
