package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import com.belvirex.tracker.events.AccountCreateSource

/**
 * The account feature, loaded by class name (AddressableFeatures.ACCOUNT_FEATURE) for the use case run after a sign-in:
 * the signed-in customer's synced cart is merged into the device's. The account screen (AddressableFragments.ACCOUNT)
 * and its view models are the account module's, which is not in this commit.
 */
class AccountFeatureImpl : AccountFeatureInterface {

    override fun getAccountFragment(): BaseFragment = throw UnsupportedOperationException(NOT_IN_THIS_COMMIT)

    override fun getOnAuthenticationUseCase() = object : OnAuthenticationUseCaseInterface {
        override suspend fun invoke(customer: BelvirexCustomer, source: AccountCreateSource?) =
            CartRepository.mergeWithSyncedCart()
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory = throw UnsupportedOperationException(NOT_IN_THIS_COMMIT)

    object Provider : AccountFeatureInterface.Provider {
        override fun get(dependencies: AccountFeatureInterface.Dependencies): AccountFeatureInterface = AccountFeatureImpl()
        override val entryPoint = object : AccountFeatureInterface.Provider.EntryPointInterface {}
    }

    private companion object {
        const val NOT_IN_THIS_COMMIT = "the account module's screens are not in this commit"
    }
}
