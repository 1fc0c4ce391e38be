package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls bannerImageUrlObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x6(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyRewardsDialogFragment::class.java,
    "bannerImageUrlObserver",
    "bannerImageUrlObserver(Ljava/lang/String;)V",
    0
), Function1<String?, Unit> {
    override fun invoke(url: String?) {
        (receiver as MyRewardsDialogFragment).bannerImageUrlObserver(url)
    }
}
