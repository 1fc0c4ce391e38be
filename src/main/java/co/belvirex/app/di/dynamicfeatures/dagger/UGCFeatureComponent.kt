/*
 * Gives the UGC feature a Singleton-scoped Dagger graph built from an Application, and the
 * component serves as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        UGCFeatureModule::class
    ]
)
interface UGCFeatureComponent: UGCFeatureInterface.Dependencies {

    fun ugcFeature(): UGCFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): UGCFeatureComponent

        /**
         * Must be set before build(), or the generated builder throws.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
