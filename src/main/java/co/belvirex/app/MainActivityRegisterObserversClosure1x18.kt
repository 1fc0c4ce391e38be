/*
 * Forwards each checkout navigation value unchanged to the activity's checkout observer, so any
 * handling of it happens there.
 */
package co.belvirex.app

import co.belvirex.app.utils.sealeds.CheckoutNavigation

internal class MainActivityRegisterObserversClosure1x18(
    private val mainActivity: MainActivity
) : Function1<CheckoutNavigation, Unit> {
    override fun invoke(navigation: CheckoutNavigation) {
        mainActivity.checkoutObserver(navigation)
    }
}
