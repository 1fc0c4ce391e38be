/*
 * Wraps a fragment method as a function taking a nullable string.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlin.Unit

/**
 * Function reference: calls bannerImageUrlObserver on the fragment.
 */
internal class MyRewardsDialogFragmentRegisterObserversClosure1x6(
    private val receiver: Any
) : Function1<String?, Unit> {
    /**
     * Null reaches the fragment unfiltered.
     */
    override fun invoke(url: String?) {
        (receiver as MyRewardsDialogFragment).bannerImageUrlObserver(url)
    }
}
