/*
 * Zero-argument function object that closes the activity by calling its finish method.
 */
package co.belvirex.app.checkout.modules.checkout

internal class FinishFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.finish()
    }

}
