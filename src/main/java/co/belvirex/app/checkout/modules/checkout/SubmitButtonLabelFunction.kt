/*
 * Forwards an integer label value, unchanged, to the activity's submit button label observer.
 */
package co.belvirex.app.checkout.modules.checkout

internal class SubmitButtonLabelFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Int) -> Unit) {

    override fun invoke(param1: Int) {
        activity.submitButtonLabelObserver(param1)
    }

}
