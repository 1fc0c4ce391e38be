/*
 * Builds the collection list feature by loading its provider object by class name and handing it
 * this component. The application is also exposed as a plain Context for the feature's
 * dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.CollectionListFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.jvm.kotlin

@Module
object CollectionListFeatureModule {

    // The feature lives in a dynamic module, so its provider object is looked up by class name
    @Provides
    @Singleton
    fun collectionListFeatureProvider(collectionListFeatureComponent: CollectionListFeatureComponent): CollectionListFeatureInterface {
        // Singleton scope means one reflective lookup per component; a missing class or one that
        // is not a Kotlin object makes this throw.
        return (Class.forName(AddressableFeatures.COLLECTION_LIST_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as CollectionListFeatureInterface.Provider).get(collectionListFeatureComponent)
    }

    @JvmStatic
    @Provides
    fun appContextProvider(application: Application): Context {
        return application
    }
}
