package co.belvirex.commondomain.pokos.usergating

import co.belvirex.commondomain.enums.payment.PaymentType

/**
 * Data class representing the configuration for a gated login dialog.
 *
 * @property title Dialog title to display to the customer
 * @property message Message text for the dialog body
 * @property leftButtonText Text for the left dialog button
 * @property rightButtonText Text for the right dialog button
 * @property paymentType Optional payment type associated with the gated login
 */
data class GatedLoginData(
    val title: String,
    val message: String,
    val leftButtonText: String,
    val rightButtonText: String,
    val paymentType: PaymentType?
)
