/*
 * Component that exposes the versions repository, built from the logging, network and versions
 * modules plus whatever RepositoryComponent provides.
 */
package co.belvirex.app.di.app

import android.app.Application
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import dagger.BindsInstance
import dagger.Component

@Component(modules = [LoggingModule::class, NetworkModule::class, VersionsModule::class], dependencies = [RepositoryComponent::class])
interface VersionsComponent {

    val versionsRepository: VersionsRepositoryInterface

    /**
     * Both repositoryComponent and application must be set before build; the application is bound
     * so modules can inject it.
     */
    @Component.Builder
    interface Builder {
        fun build(): VersionsComponent

        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder

        @BindsInstance
        fun application(application: Application): Builder
    }

}
