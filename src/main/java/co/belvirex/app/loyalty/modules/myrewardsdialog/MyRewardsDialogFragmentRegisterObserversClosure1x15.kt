package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls dismissObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x15(
    private val receiver: Any
) : Function0<Unit> {
    /**
     * Takes no argument; the event itself is the signal to dismiss.
     */
    override fun invoke() {
        (receiver as MyRewardsDialogFragment).dismissObserver()
    }
}
