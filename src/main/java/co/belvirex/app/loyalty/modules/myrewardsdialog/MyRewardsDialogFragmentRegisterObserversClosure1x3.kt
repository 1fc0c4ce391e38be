/*
 * Wraps a fragment method as a function taking an error message string.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls showErrorObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x3(
    private val receiver: Any
) : Function1<String, Unit> {
    /**
     * The message is non-null and is forwarded as is.
     */
    override fun invoke(message: String) {
        (receiver as MyRewardsDialogFragment).showErrorObserver(message)
    }
}
