/*
 * Dagger component for the collection list dynamic feature. It needs only the application, acts as
 * the feature's Dependencies, and returns the one feature instance its module creates.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.CollectionListFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [CollectionListFeatureModule::class])
@Singleton
interface CollectionListFeatureComponent : CollectionListFeatureInterface.Dependencies {

    @Component.Builder
    interface Builder {

        fun build(): CollectionListFeatureComponent

        @BindsInstance
        fun application(application: Application): Builder
    }

    fun collectionListFeature(): CollectionListFeatureInterface
}
