/*
 * Wraps a button's enabled setter as a function so a Boolean value can toggle it.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.utils.customviews.ThemedBoundedButton
import kotlin.Unit

/**
 * Function reference: calls ThemedBoundedButton.setEnabled(enabled).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x8(
    private val receiver: Any
) : Function1<Boolean, Unit> {
    /**
     * Assigns through the isEnabled property setter.
     */
    override fun invoke(enabled: Boolean) {
        (receiver as ThemedBoundedButton).isEnabled = enabled
    }
}
