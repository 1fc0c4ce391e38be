/*
 * Wraps TextView text assignment as a function taking a CharSequence.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import android.widget.TextView
import kotlin.Unit

/**
 * Function reference: calls TextView.setText(CharSequence).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x9(
    private val receiver: Any
) : Function1<CharSequence, Unit> {
    /**
     * The receiver must be a TextView; the new text replaces any current text.
     */
    override fun invoke(text: CharSequence) {
        (receiver as TextView).setText(text)
    }
}
