/*
 * Zero-argument function object that calls the activity's finishWithResult method when invoked.
 */
package co.belvirex.app.checkout.modules.checkout

internal class FinishWithResultFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.finishWithResult()
    }

}
