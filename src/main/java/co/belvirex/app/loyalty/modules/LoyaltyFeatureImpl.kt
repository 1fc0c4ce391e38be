/*
 * Exposes the loyalty feature through Dagger. The companion Provider builds the internal component
 * from the caller's repository component, injects the shared EntryPoint, then uses the injected
 * assisted factory to create the implementation with the caller's dependencies. The factory must
 * be injected before create runs, which is why get does both in that order.
 */
package co.belvirex.app.loyalty.modules

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogFragment
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Inject

@DoNotRename
class LoyaltyFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: LoyaltyFeatureInterface.Dependencies,
    override val loyaltyRepository: LoyaltyRepositoryInterface,
    private val viewModelProvider: ViewModelProvider.Factory
) : LoyaltyFeatureInterface {

    companion object Provider : LoyaltyFeatureInterface.Provider {
        override val entryPoint: EntryPoint = EntryPoint()
        /**
         * Each call builds a new component and re-injects the same EntryPoint, replacing its
         * factory before creating another implementation.
         */
        override fun get(dependencies: LoyaltyFeatureInterface.Dependencies): LoyaltyFeatureInterface {
            // Builds the internal graph so the shared entry point receives its factory
            DaggerLoyaltyInternalGraphComponent.builder()
                .repositoryComponent(dependencies.repositoryComponent())
                .build()
                .inject(entryPoint)

            return entryPoint.accountFeatureImplFactory.create(dependencies)
        }
    }

    override fun viewModelFactory(): ViewModelProvider.Factory = viewModelProvider

    /**
     * A custom getter, so each read calls newInstance again and nothing is cached here.
     */
    override val myRewardsDialogFragment: DialogFragment get() = MyRewardsDialogFragment.newInstance()

    class EntryPoint : LoyaltyFeatureInterface.Provider.EntryPointInterface {
        // Only set by the inject call in get; reading it earlier throws
        // UninitializedPropertyAccessException.
        @Inject
        lateinit var accountFeatureImplFactory: LoyaltyFeatureImplFactory
    }

    @AssistedFactory interface LoyaltyFeatureImplFactory {
        fun create(dependencies: LoyaltyFeatureInterface.Dependencies): LoyaltyFeatureImpl
    }
}
