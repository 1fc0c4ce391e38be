/*
 * Produces the search feature by loading the class named in AddressableFeatures, reading its
 * Kotlin object instance, and calling get with this component as dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object SearchFeatureModule {

    @Provides
    @Singleton
    fun searchFeatureProvider(
        searchFeatureComponent: SearchFeatureComponent
    ): SearchFeatureInterface {
        // The @Singleton scope runs this reflection once per component, and Class.forName throws
        // when the class is absent.
        return Class.forName(
            AddressableFeatures.SEARCH_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // This only succeeds when the class is a Kotlin object implementing Provider.
            this as SearchFeatureInterface.Provider
            get(searchFeatureComponent)
        }
    }

    /**
     * Binds Context to the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application
}
