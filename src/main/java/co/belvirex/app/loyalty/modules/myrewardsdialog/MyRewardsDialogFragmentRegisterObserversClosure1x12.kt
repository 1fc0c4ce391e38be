/*
 * Wraps a fragment method as a function taking one Boolean flag.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls showUnclaimedRewardsObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x12(
    private val receiver: Any
) : Function1<Boolean, Unit> {
    /**
     * Forwards the flag unchanged; the cast fails on non-fragment receivers.
     */
    override fun invoke(show: Boolean) {
        (receiver as MyRewardsDialogFragment).showUnclaimedRewardsObserver(show)
    }
}
