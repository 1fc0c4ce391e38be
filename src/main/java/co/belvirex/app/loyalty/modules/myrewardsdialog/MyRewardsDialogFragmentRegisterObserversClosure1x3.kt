package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls showErrorObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x3(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "showErrorObserver",
    "showErrorObserver(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(message: String) {
        (receiver as MyRewardsDialogFragment).showErrorObserver(message)
    }
}
