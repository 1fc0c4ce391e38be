/*
 * Function object that passes only the invalid case of a shipping field validation, unchanged, to
 * the activity's shipping error observer.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.app.utils.pokos.ShippingFieldValidation

internal class ShippingErrorFunction internal constructor(
    private val activity: CheckoutActivity
) : ((ShippingFieldValidation.Invalid) -> Unit) {

    override fun invoke(param1: ShippingFieldValidation.Invalid) {
        activity.shippingErrorObserver(param1)
    }

}
