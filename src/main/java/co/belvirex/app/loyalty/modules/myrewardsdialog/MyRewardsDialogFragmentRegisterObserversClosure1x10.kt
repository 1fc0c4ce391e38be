/*
 * Wraps a fragment method as a function taking the purchasable reward list.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.models.loyalty.PurchasableRewardItem
import kotlin.Unit

/**
 * Function reference: calls purchasableRewardsObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x10(
    private val receiver: Any
) : Function1<List<PurchasableRewardItem>, Unit> {
    /**
     * Casts the untyped receiver on each call; a non-fragment receiver throws ClassCastException.
     */
    override fun invoke(rewards: List<PurchasableRewardItem>) {
        (receiver as MyRewardsDialogFragment).purchasableRewardsObserver(rewards)
    }
}
