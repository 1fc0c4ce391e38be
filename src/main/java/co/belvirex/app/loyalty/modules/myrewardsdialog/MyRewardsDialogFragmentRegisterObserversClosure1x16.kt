package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.reflect.KMutableProperty0

/**
 * Function reference: sets the value of a bound mutable property (KMutableProperty0.set).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x16(
    private val receiver: Any
) : Function1<Boolean, Unit> {
    /**
     * The receiver is a bound Boolean property reference, such as 1x17's, so set writes through.
     */
    override fun invoke(value: Boolean) {
        (receiver as KMutableProperty0<Boolean>).set(value)
    }
}
