/*
 * Builds the search feature's Singleton-scoped graph, which also receives existing integration and
 * repository components, and the component serves as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        SearchFeatureModule::class
    ]
)
interface SearchFeatureComponent: SearchFeatureInterface.Dependencies {

    /**
     * Yields the feature instance that SearchFeatureModule creates once per component.
     */
    fun searchFeature(): SearchFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): SearchFeatureComponent

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * These two bindings make instances built elsewhere injectable here. Like application,
         * each must be supplied before build(), which Dagger's builder enforces by throwing.
         */
        @BindsInstance
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder

        @BindsInstance
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
    }
}
