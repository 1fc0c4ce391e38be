/*
 * Binds the given Application as the component's Context; because it takes a constructor argument,
 * the module must be handed to the component builder.
 */
package co.belvirex.core.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContextModule(val application: Application) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }
}
