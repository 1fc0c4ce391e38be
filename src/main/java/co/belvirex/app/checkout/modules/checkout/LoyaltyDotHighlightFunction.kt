/*
 * Forwards a nullable Boolean, null included, to the activity's loyalty dot highlight observer.
 */
package co.belvirex.app.checkout.modules.checkout

internal class LoyaltyDotHighlightFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Boolean?) -> Unit) {

    override fun invoke(param1: Boolean?) {
        activity.showLoyaltyDotHighlightObserver(param1)
    }

}
