/*
 * Wraps a fragment method as a function taking a show flag.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls showEmptyStateObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x5(
    private val receiver: Any
) : Function1<Boolean, Unit> {
    /**
     * Forwards true and false alike; the fragment handles both.
     */
    override fun invoke(show: Boolean) {
        (receiver as MyRewardsDialogFragment).showEmptyStateObserver(show)
    }
}
