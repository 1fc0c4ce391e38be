/*
 * Supplies the loyalty feature's ViewModel factory through the application instance.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import kotlin.jvm.internal.Lambda

internal object MyRewardsDialogFragmentViewModelClosure3 : () -> ViewModelProvider.Factory {
    /**
     * The factory is looked up anew on every call, not cached.
     */
    override fun invoke(): ViewModelProvider.Factory = 
        BelvirexBaseApplication.instance.loyaltyFeature.viewModelFactory()
}
