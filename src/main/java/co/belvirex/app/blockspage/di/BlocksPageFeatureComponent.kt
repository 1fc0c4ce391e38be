/*
 * Singleton Dagger component, built from the Application instance, that acts as the dependency set
 * handed to the blocks page feature and exposes that feature through BlocksPageFeatureModule.
 */
package co.belvirex.app.blockspage.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [BlocksPageFeatureModule::class])
interface BlocksPageFeatureComponent : BlocksPageFeatureInterface.Dependencies {

    fun blocksPageFeature(): BlocksPageFeatureInterface

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): BlocksPageFeatureComponent
    }

}
