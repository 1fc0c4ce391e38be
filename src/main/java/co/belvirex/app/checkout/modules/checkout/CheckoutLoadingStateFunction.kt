/*
 * Function object that passes each checkout loading state straight to the activity's loading-state
 * observer, with no filtering or mapping.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

internal class CheckoutLoadingStateFunction internal constructor(
    private val activity: CheckoutActivity
) : ((CheckoutLoadingState) -> Unit) {

    override fun invoke(param1: CheckoutLoadingState) {
        activity.checkoutLoadingStateObserver(param1)
    }

}
