// Test-side stand-in for the account dynamic feature (co.belvirex.app.account, not in this commit), which the app
// loads by class name (AddressableFeatures.ACCOUNT_FEATURE) when a component needs its OnAuthenticationUseCase.
// It has no account screen; the use case run after a sign-in does nothing.
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import com.belvirex.tracker.events.AccountCreateSource

class AccountFeatureImpl : AccountFeatureInterface {

    override fun getAccountFragment(): BaseFragment = error("the account feature is not in this build")

    override fun getOnAuthenticationUseCase() = object : OnAuthenticationUseCaseInterface {
        override suspend fun invoke(customer: BelvirexCustomer, source: AccountCreateSource?) {}
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory = error("the account feature is not in this build")

    object Provider : AccountFeatureInterface.Provider {
        override fun get(dependencies: AccountFeatureInterface.Dependencies): AccountFeatureInterface = AccountFeatureImpl()
        override val entryPoint = object : AccountFeatureInterface.Provider.EntryPointInterface {}
    }
}
