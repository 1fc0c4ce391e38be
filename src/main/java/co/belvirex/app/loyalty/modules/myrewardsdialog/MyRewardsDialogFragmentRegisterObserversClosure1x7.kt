package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls balanceObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x7(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "balanceObserver",
    "balanceObserver(Ljava/lang/Integer;)V",
    0
), Function1<Int?, Unit> {
    override fun invoke(balance: Int?) {
        (receiver as MyRewardsDialogFragment).balanceObserver(balance)
    }
}
