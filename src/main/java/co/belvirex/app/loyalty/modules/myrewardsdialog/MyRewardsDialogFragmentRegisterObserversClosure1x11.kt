/*
 * Wraps an adapter's bind method as a function that takes the unclaimed reward list.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.loyalty.utils.adapters.UnclaimedRewardAdapter
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import kotlin.Unit

/**
 * Function reference: calls adapter.bind(items).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x11(
    private val receiver: Any
) : Function1<List<UnclaimedRewardItem>, Unit> {
    /**
     * The receiver must be an UnclaimedRewardAdapter, or the cast throws ClassCastException.
     */
    override fun invoke(items: List<UnclaimedRewardItem>) {
        (receiver as UnclaimedRewardAdapter).bind(items)
    }
}
