package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/**
 * Function reference: sets the value of a bound mutable property (KMutableProperty0.set).
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x16(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    KMutableProperty0::class.java,
    "set",
    "set(Ljava/lang/Object;)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        (receiver as KMutableProperty0<Boolean>).set(value)
    }
}
