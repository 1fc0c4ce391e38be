/*
 * Dagger module that binds Context to the Application, so an injected Context is never an
 * activity's.
 */
package co.belvirex.app.di.app

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
interface ApplicationContextModule {
    companion object {
        @Provides
        fun providesContext(application: Application): Context = application
    }
}
