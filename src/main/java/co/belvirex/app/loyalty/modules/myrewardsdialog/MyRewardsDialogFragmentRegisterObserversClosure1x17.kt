/*
 * Exposes a RewardsBalanceActionView's isShowingHighlight flag as a bound property reference, so a
 * generic Boolean setter can toggle it.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import co.belvirex.app.utils.customviews.RewardsBalanceActionView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference providing access to the isShowingHighlight property of RewardsBalanceActionView.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x17(
    receiver: Any
) : MutablePropertyReference0Impl(
    receiver,
    RewardsBalanceActionView::class.java,
    "isShowingHighlight",
    "isShowingHighlight()Z",
    0
) {
    /**
     * Reads the flag, boxed as Any.
     */
    override fun get(): Any {
        return (receiver as RewardsBalanceActionView).isShowingHighlight
    }

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as RewardsBalanceActionView).isShowingHighlight = value as Boolean
    }
}
