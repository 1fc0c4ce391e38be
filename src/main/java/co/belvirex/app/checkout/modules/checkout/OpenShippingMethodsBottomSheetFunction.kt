/*
 * Zero-argument function object that calls the activity's openShippingMethodsBottomSheetObserver
 * method each time it runs.
 */
package co.belvirex.app.checkout.modules.checkout

internal class OpenShippingMethodsBottomSheetFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.openShippingMethodsBottomSheetObserver()
    }

}
