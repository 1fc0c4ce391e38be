/*
 * Zero-argument function object that calls the activity's currency-changed observer every time it
 * is invoked.
 */
package co.belvirex.app.checkout.modules.checkout

internal class CurrencyChangedFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.currencyChangedObserver()
    }

}
