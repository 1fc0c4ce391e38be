/*
 * Wraps a fragment method as a function taking a nullable Int balance.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls balanceObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x7(
    private val receiver: Any
) : Function1<Int?, Unit> {
    /**
     * A null balance is forwarded as null, not as zero.
     */
    override fun invoke(balance: Int?) {
        (receiver as MyRewardsDialogFragment).balanceObserver(balance)
    }
}
