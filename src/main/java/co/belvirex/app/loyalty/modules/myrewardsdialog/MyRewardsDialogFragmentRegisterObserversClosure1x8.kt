package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.utils.customviews.ThemedBoundedButton
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls ThemedBoundedButton.setEnabled(enabled).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x8(
    button: Any
) : FunctionReferenceImpl(
    1,
    button,
    ThemedBoundedButton::class.java,
    "setEnabled",
    "setEnabled(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        (receiver as ThemedBoundedButton).isEnabled = enabled
    }
}
