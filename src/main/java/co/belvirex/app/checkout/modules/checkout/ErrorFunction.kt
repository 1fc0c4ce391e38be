/*
 * Function object that hands an integer error value, unchanged, to the activity's error observer.
 */
package co.belvirex.app.checkout.modules.checkout

internal class ErrorFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Int) -> Unit) {

    override fun invoke(param1: Int) {
        activity.errorObserver(param1)
    }

}
