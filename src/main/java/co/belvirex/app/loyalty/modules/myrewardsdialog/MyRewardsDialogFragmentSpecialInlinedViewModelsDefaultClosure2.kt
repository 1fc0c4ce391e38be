package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Store-producer lambda of the viewModels delegate: returns the ViewModelStore of the lazily resolved owner.
 */
class MyRewardsDialogFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on first use, so the store is looked up only when
        // requested.
        return ownerDelegate.value.viewModelStore
    }
}
