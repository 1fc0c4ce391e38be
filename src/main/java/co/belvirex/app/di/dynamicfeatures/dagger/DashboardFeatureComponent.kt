/*
 * Dagger component for the dashboard dynamic feature. It is built from the application alone and
 * serves as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [DashboardFeatureModule::class])
@Singleton
interface DashboardFeatureComponent : DashboardFeatureInterface.Dependencies {

    @Component.Builder
    interface Builder {

        fun build(): DashboardFeatureComponent

        @BindsInstance
        fun application(application: Application): Builder
    }

    fun dashboardFeature(): DashboardFeatureInterface
}
