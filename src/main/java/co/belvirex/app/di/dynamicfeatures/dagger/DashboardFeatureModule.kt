/*
 * Creates the dashboard feature by resolving its provider object from a configured class name and
 * passing it this component. The application is also offered as a Context.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.jvm.kotlin

@Module
object DashboardFeatureModule {

    // The feature lives in a dynamic module, so its provider object is looked up by class name
    @Provides
    @Singleton
    fun dashboardFeatureProvider(dashboardFeatureComponent: DashboardFeatureComponent): DashboardFeatureInterface {
        // Scoped as singleton, so this reflective load happens once per component; an unknown
        // class name or a non-object class makes it throw.
        return (Class.forName(AddressableFeatures.DASHBOARD_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as DashboardFeatureInterface.Provider).get(dashboardFeatureComponent)
    }

    @JvmStatic
    @Provides
    fun appContextProvider(application: Application): Context {
        return application
    }
}
