package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.models.loyalty.PurchasableRewardItem
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls purchasableRewardsObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x10(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "purchasableRewardsObserver",
    "purchasableRewardsObserver(Ljava/util/List;)V",
    0
), Function1<List<PurchasableRewardItem>, Unit> {
    override fun invoke(rewards: List<PurchasableRewardItem>) {
        (receiver as MyRewardsDialogFragment).purchasableRewardsObserver(rewards)
    }
}
