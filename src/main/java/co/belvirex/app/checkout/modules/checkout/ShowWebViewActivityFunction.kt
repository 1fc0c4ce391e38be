/*
 * Function object that accepts only the web checkout case of the navigation type and passes it
 * unchanged to the activity's showWebViewActivity method.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.app.utils.sealeds.CheckoutNavigation

internal class ShowWebViewActivityFunction internal constructor(
    private val activity: CheckoutActivity
) : ((CheckoutNavigation.WebCheckout) -> Unit) {

    override fun invoke(param1: CheckoutNavigation.WebCheckout) {
        activity.showWebViewActivity(param1)
    }

}
