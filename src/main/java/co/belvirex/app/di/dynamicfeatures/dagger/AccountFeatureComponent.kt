/*
 * Dagger component for the account dynamic feature. It implements the feature's Dependencies
 * interface, so the feature can pull what it needs from this graph. The builder binds the
 * application, three app components and the web bridge page cache as plain instances. Because of
 * that, their provisions are reached by calling them, not through this graph's bindings.
 * accountFeature returns the singleton feature that AccountFeatureModule creates.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [AccountFeatureModule::class])
@Singleton
interface AccountFeatureComponent : AccountFeatureInterface.Dependencies {

    /**
     * Every setter takes a non-null bound instance, so all five must be called before build.
     */
    @Component.Builder
    interface Builder {

        fun build(): AccountFeatureComponent

        @BindsInstance
        fun belvirexApplication(application: BelvirexBaseApplication): Builder

        @BindsInstance
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder

        @BindsInstance
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder

        @BindsInstance
        fun versionsComponent(versionsComponent: VersionsComponent): Builder

        @BindsInstance
        fun webBridgePageCache(webBridgePageCacheInterface: WebBridgePageCacheInterface): Builder
    }

    fun accountFeature(): AccountFeatureInterface
    /**
     * Obtained from the feature object, so calling it first creates the account feature if that
     * has not happened yet.
     */
    fun onAuthentication(): OnAuthenticationUseCaseInterface
}
