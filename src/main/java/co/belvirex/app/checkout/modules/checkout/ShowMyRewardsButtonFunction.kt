/*
 * Forwards a Boolean flag, unchanged, to the activity's my-rewards button observer.
 */
package co.belvirex.app.checkout.modules.checkout

internal class ShowMyRewardsButtonFunction internal constructor(
    private val activity: CheckoutActivity
) : ((Boolean) -> Unit) {

    override fun invoke(param1: Boolean) {
        activity.showMyRewardsButtonObserver(param1)
    }

}
