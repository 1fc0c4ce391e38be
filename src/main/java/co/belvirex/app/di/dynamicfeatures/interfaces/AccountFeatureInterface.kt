/*
 * Defines the contract for the account feature: the host passes Dependencies to Provider.get and
 * receives an object that hands out the account fragment, an authentication use case and a
 * ViewModel factory. Provider also exposes an entry point whose type is an empty marker interface,
 * so it carries no members of its own.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

interface AccountFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): AccountFeatureInterface

        interface EntryPointInterface

        val entryPoint: EntryPointInterface
    }

    /**
     * These are what the account implementation receives from the host; the components come
     * through functions, while the application is a property.
     */
    interface Dependencies {
        fun integrationComponent(): IntegrationComponent
        fun versionsComponent(): VersionsComponent
        val belvirexBaseApplication: BelvirexBaseApplication
        fun repositoryComponent(): RepositoryComponent
        fun webBridgePageCache(): WebBridgePageCacheInterface
    }

    fun getAccountFragment(): BaseFragment
    fun getOnAuthenticationUseCase(): OnAuthenticationUseCaseInterface
    fun getViewModelFactory(): ViewModelProvider.Factory
}
