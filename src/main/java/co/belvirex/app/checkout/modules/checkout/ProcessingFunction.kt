/*
 * Function object that passes each PaymentType it receives directly, without mapping, to the
 * activity's processing observer.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

internal class ProcessingFunction internal constructor(
    private val activity: CheckoutActivity
) : ((PaymentType) -> Unit) {

    override fun invoke(param1: PaymentType) {
        activity.processingObserver(param1)
    }

}
