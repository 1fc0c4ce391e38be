package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.loyalty.utils.adapters.PurchasableRewardAdapter
import kotlin.Unit

/**
 * Function reference: calls updateItems on the purchasable reward adapter.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x13(
    private val receiver: Any
) : Function1<List<Int>, Unit> {
    /**
     * Same Int list type as 1x14; only the receiver cast tells the adapters apart.
     */
    override fun invoke(values: List<Int>) {
        (receiver as PurchasableRewardAdapter).updateItems(values)
    }
}
