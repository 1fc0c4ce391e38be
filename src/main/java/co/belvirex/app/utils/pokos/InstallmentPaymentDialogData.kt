/*
 * Holds the text and optional logo resource for an installment-payment dialog, as title and
 * description pairs for each section.
 */
package co.belvirex.app.utils.pokos

data class InstallmentPaymentDialogData(
    val paymentMethodName: String,
    val paymentMethodLogo: Int?,
    val paymentTitle: String,
    val paymentDescription: String,
    val choosePaymentTitle: String,
    val choosePaymentDescription: String,
    val howToPayTitle: String,
    val howToPayDescription: String,
    val whenToPayTitle: String,
    val whenToPayDescription: String
)
