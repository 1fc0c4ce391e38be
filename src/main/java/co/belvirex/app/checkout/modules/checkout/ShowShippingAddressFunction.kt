/*
 * Zero-argument function object that calls the activity's showShippingAddress method each time it
 * runs.
 */
package co.belvirex.app.checkout.modules.checkout

internal class ShowShippingAddressFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.showShippingAddress()
    }

}
