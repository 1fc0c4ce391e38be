/*
 * Exposes the application's own coroutine scope to the dependency graph under the "Application"
 * name.
 */
package co.belvirex.app.di.app

import co.belvirex.app.BelvirexBaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope

@Module
interface BelvirexBaseApplicationModule {
    companion object {
        @Provides
        @Named("Application")
        fun providesAppCoroutineScope(application: BelvirexBaseApplication): CoroutineScope {
            return application.applicationScope
        }
    }
}
