package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.loyalty.utils.adapters.UnclaimedRewardAdapter
import kotlin.Unit

/**
 * Function reference: calls updateItems on the unclaimed reward adapter.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x14(
    private val receiver: Any
) : Function1<List<Int>, Unit> {
    /**
     * The receiver must be an UnclaimedRewardAdapter, or the cast throws on each emission.
     */
    override fun invoke(values: List<Int>) {
        (receiver as UnclaimedRewardAdapter).updateItems(values)
    }
}
