/*
 * Binds ResourceRepository as the resource repository interface, returning the same reference each
 * time, and pulls ApplicationContextModule's bindings into any graph that includes this module.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        ApplicationContextModule::class
    ]
)
interface ResourcesModule {

    companion object {
        @Provides
        fun providesResourceRepository(): ResourceRepositoryInterface {
            return ResourceRepository
        }
    }
}
