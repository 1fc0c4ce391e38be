/*
 * Supplies the order feature by reflection: it loads the class named by AddressableFeatures, takes
 * its Kotlin object, and hands it this component as dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object OrderFeatureModule {

    @Provides
    @Singleton
    fun orderFeatureProvider(
        orderFeatureComponent: OrderFeatureComponent
    ): OrderFeatureInterface {
        // @Singleton makes this lookup run once per component instance, and Class.forName throws
        // if the class cannot be found.
        return Class.forName(
            AddressableFeatures.ORDER_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // The loaded class must be a Kotlin object implementing Provider, or this cast throws.
            this as OrderFeatureInterface.Provider
            get(orderFeatureComponent)
        }
    }

    /**
     * Any binding asking for Context receives the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application
}
