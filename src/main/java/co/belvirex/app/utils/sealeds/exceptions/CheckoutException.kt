/*
 * Checkout failures unrelated to creation, each carrying a default message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class CheckoutException : Exception() {

    /**
     * `message` is overridden as a property, so no text goes to `Exception()`.
     */
    data class AbandonedCheckoutException(override val message: String = "No abandoned checkout") :
        CheckoutException()

    data class ApplyRewardException(override val message: String = "Failed to apply reward") :
        CheckoutException()

}
