/*
 * Zero-argument function object that calls the activity's sign-in observer whenever it is invoked.
 */
package co.belvirex.app.checkout.modules.checkout

internal class ShowSignInFunction internal constructor(
    private val activity: CheckoutActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.showSignInObserver()
    }

}
