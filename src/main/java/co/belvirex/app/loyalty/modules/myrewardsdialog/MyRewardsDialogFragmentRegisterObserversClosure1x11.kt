package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.loyalty.utils.adapters.UnclaimedRewardAdapter
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls adapter.bind(items).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x11(
    adapter: Any
) : FunctionReferenceImpl(
    1,
    adapter,
    UnclaimedRewardAdapter::class.java,
    "bind",
    "bind(Ljava/util/List;)V",
    0
), Function1<List<UnclaimedRewardItem>, Unit> {
    override fun invoke(items: List<UnclaimedRewardItem>) {
        (receiver as UnclaimedRewardAdapter).bind(items)
    }
}
