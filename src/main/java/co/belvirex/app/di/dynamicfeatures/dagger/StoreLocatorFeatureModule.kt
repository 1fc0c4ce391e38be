/*
 * Loads the store locator feature by reflection, passes it this component as dependencies, and
 * binds Context and a fixed StoreSelectionMode for whatever the graph injects.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object StoreLocatorFeatureModule {

    @Provides
    @Singleton
    fun storeLocatorFeatureProvider(
        storeLocatorFeatureComponent: StoreLocatorFeatureComponent
    ): StoreLocatorFeatureInterface {
        // Runs once per component because of @Singleton; Class.forName throws when the class named
        // in AddressableFeatures cannot be found.
        return Class.forName(
            AddressableFeatures.STORE_LOCATOR_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // The class must be a Kotlin object implementing Provider, or the cast fails.
            this as StoreLocatorFeatureInterface.Provider
            get(storeLocatorFeatureComponent)
        }
    }

    /**
     * Dependencies asking for Context get the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application

    /**
     * Every StoreSelectionMode injected from this graph is ALL_STORES, since nothing else here
     * supplies a mode.
     */
    @Provides
    @JvmStatic
    fun storeViewModeProvider(): StoreSelectionMode = StoreSelectionMode.ALL_STORES
}
