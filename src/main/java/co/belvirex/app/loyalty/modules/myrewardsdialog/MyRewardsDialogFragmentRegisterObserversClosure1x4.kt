/*
 * Wraps a fragment method as a one-Int function.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls showErrorAndDismissObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x4(
    private val receiver: Any
) : Function1<Int, Unit> {
    /**
     * Casts the receiver on each call, then forwards the Int unchanged.
     */
    override fun invoke(value: Int) {
        (receiver as MyRewardsDialogFragment).showErrorAndDismissObserver(value)
    }
}
