/*
 * Makes ViewModelFactory the object injected wherever ViewModelProvider.Factory is requested.
 */
package co.belvirex.app.di.app

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
interface ViewModule {
    @Binds
    fun viewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
}
