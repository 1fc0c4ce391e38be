/*
 * Supplies the blocks page feature by loading its provider object reflectively by class name and
 * passing it the component, and binds Application as Context.
 */
package co.belvirex.app.blockspage.di

import android.app.Application
import android.content.Context
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object BlocksPageFeatureModule {

    @Provides
    @Singleton
    fun featureProvider(featureComponent: BlocksPageFeatureComponent): BlocksPageFeatureInterface {
        // Class.forName throws if the class is absent, and objectInstance is null for a non-object
        // class, so the cast then throws.
        val componentProvider =
            Class.forName(AddressableFeatures.BLOCKS_PAGE_FEATURE.dynamicFeaturePath)
                .kotlin.objectInstance as BlocksPageFeatureInterface.Provider
        return componentProvider.get(featureComponent)
    }

    @Provides
    @JvmStatic
    fun appContextProvider(application: Application) : Context {
        return application
    }

}
