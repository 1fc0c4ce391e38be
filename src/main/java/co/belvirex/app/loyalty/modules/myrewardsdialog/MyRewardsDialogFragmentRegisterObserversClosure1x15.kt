package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls dismissObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x15(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    MyRewardsDialogFragment::class.java,
    "dismissObserver",
    "dismissObserver()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as MyRewardsDialogFragment).dismissObserver()
    }
}
