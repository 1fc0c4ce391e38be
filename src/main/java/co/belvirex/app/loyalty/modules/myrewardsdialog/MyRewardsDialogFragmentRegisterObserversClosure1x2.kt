/*
 * Wraps a fragment method as a function taking one Int.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls showGenericErrorObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x2(
    private val receiver: Any
) : Function1<Int, Unit> {
    /**
     * Passes the Int through unchanged after casting the receiver.
     */
    override fun invoke(value: Int) {
        (receiver as MyRewardsDialogFragment).showGenericErrorObserver(value)
    }
}
