/*
 * Function object that hands each list of checkout items it receives, unchanged, to the activity's
 * items observer.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.app.checkout.utils.sealeds.CheckoutItem

internal class CheckoutItemsFunction internal constructor(
    private val activity: CheckoutActivity
) : ((List<CheckoutItem>) -> Unit) {

    override fun invoke(param1: List<CheckoutItem>) {
        activity.checkoutItemsObserver(param1)
    }

}
