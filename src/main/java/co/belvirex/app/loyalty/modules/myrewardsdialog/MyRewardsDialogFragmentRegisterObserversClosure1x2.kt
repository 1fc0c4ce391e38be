package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls showGenericErrorObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x2(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "showGenericErrorObserver",
    "showGenericErrorObserver(I)V",
    0
), Function1<Int, Unit> {
    override fun invoke(value: Int) {
        (receiver as MyRewardsDialogFragment).showGenericErrorObserver(value)
    }
}
