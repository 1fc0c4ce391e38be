package co.belvirex.app.loyalty.modules.myrewardsdialog

import android.widget.TextView
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference: calls TextView.setText(CharSequence).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x9(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    TextView::class.java,
    "setText",
    "setText(Ljava/lang/CharSequence;)V",
    0
), Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        (receiver as TextView).setText(text)
    }
}
