/*
 * Function object that forwards each error object it receives straight to the matching error
 * observer method on the activity.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.commonui.pokos.BelvirexError

internal class ShowBelvirexErrorFunction internal constructor(
    private val activity: CheckoutActivity
) : ((BelvirexError) -> Unit) {

    override fun invoke(param1: BelvirexError) {
        activity.showBelvirexErrorObserver(param1)
    }

}
