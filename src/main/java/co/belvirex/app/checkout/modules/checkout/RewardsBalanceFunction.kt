/*
 * Forwards a nullable integer, null included, to the activity's rewards balance observer.
 */
package co.belvirex.app.checkout.modules.checkout

internal class RewardsBalanceFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Int?) -> Unit) {

    override fun invoke(param1: Int?) {
        activity.rewardsBalanceObserver(param1)
    }

}
