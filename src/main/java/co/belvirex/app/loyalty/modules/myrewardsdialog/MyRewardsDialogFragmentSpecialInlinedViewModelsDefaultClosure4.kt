/*
 * Supplies the factory for the fragment's viewModels delegate, deferring owner resolution until
 * the first invoke call.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Factory-producer lambda of the viewModels delegate.
 *
 * Returns the owner's default factory, or else the fragment's default factory.
 */
class MyRewardsDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value triggers the lazy owner's resolution if it is still pending.
        val owner = ownerDelegate.value
        // An owner lacking HasDefaultViewModelProviderFactory gives null here, so the fragment's
        // default factory is returned.
        return (if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else null) ?: thisViewModels.defaultViewModelProviderFactory
    }
}
