/*
 * Function object that passes a Boolean, unchanged, to the activity's submitCheckoutObservable
 * method.
 */
package co.belvirex.app.checkout.modules.checkout

internal class SubmitCheckoutObservableFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Boolean) -> Unit) {

    override fun invoke(param1: Boolean) {
        activity.submitCheckoutObservable(param1)
    }

}
