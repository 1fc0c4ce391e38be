/*
 * Two callbacks that a card-related view reports to its host.
 */
package co.belvirex.app.checkout.utils.listeners

interface CreditCardListener {
    fun addCreditCardClicked()
    fun editBillingAddress()
}
