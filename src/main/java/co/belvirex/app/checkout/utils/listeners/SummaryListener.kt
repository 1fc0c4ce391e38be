/*
 * Callback for a click on the notes entry of the checkout summary.
 */
package co.belvirex.app.checkout.utils.listeners

interface SummaryListener {
    fun notesClicked()
}
