package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls showUnclaimedRewardsObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x12(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "showUnclaimedRewardsObserver",
    "showUnclaimedRewardsObserver(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        (receiver as MyRewardsDialogFragment).showUnclaimedRewardsObserver(show)
    }
}
