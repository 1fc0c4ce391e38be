/*
 * Contract for the loyalty feature: Provider.get receives a context and the repository component,
 * and the result exposes the loyalty repository, a rewards dialog fragment and a ViewModel
 * factory. Provider's entry point is typed by an empty marker interface.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface

interface LoyaltyFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): LoyaltyFeatureInterface

        interface EntryPointInterface

        val entryPoint: EntryPointInterface
    }

    interface Dependencies {
        val context: Context
        fun repositoryComponent(): RepositoryComponent
    }

    val loyaltyRepository: LoyaltyRepositoryInterface

    val myRewardsDialogFragment: DialogFragment

    fun viewModelFactory(): ViewModelProvider.Factory
}
