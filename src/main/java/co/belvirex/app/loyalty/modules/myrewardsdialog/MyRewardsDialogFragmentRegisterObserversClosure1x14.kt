package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.loyalty.utils.adapters.UnclaimedRewardAdapter
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls updateItems on the unclaimed reward adapter.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x14(
    adapter: Any
) : FunctionReferenceImpl(
    1,
    adapter,
    UnclaimedRewardAdapter::class.java,
    "updateItems",
    "updateItems(Ljava/util/List;)V",
    0
), Function1<List<Int>, Unit> {
    override fun invoke(values: List<Int>) {
        (receiver as UnclaimedRewardAdapter).updateItems(values)
    }
}
