/*
 * Creates a Singleton-scoped Dagger graph for the store locator feature from a bound Application,
 * and the component doubles as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        StoreLocatorFeatureModule::class
    ]
)
interface StoreLocatorFeatureComponent: StoreLocatorFeatureInterface.Dependencies {

    /**
     * Returns the one feature instance that StoreLocatorFeatureModule loads for this component.
     */
    fun storeLocatorFeature(): StoreLocatorFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): StoreLocatorFeatureComponent

        /**
         * Required before build(); Dagger's builder throws if it is missing.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
