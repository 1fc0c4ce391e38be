/*
 * Dagger component for the notifications dynamic feature. It is built from the application only,
 * satisfies the feature's Dependencies, and returns the feature instance its module creates.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.NotificationsFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [NotificationsFeatureModule::class])
@Singleton
interface NotificationsFeatureComponent : NotificationsFeatureInterface.Dependencies {

    @Component.Builder
    interface Builder {

        fun build(): NotificationsFeatureComponent

        @BindsInstance
        fun application(application: Application): Builder
    }

    fun notificationsFeature(): NotificationsFeatureInterface
}
