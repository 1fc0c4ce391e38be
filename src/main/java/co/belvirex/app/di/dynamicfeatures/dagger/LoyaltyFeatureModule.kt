/*
 * Creates the loyalty feature by reflectively loading its provider object and handing it this
 * component. The application is also exposed as a Context.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.jvm.kotlin

@Module
object LoyaltyFeatureModule {

    // The feature lives in a dynamic module, so its provider object is looked up by class name
    @Provides
    @Singleton
    fun loyaltyFeatureProvider(loyaltyFeatureComponent: LoyaltyFeatureComponent): LoyaltyFeatureInterface {
        // Runs once per component because of the singleton scope; it throws if the class is
        // missing or is not a Kotlin object.
        return (Class.forName(AddressableFeatures.LOYALTY_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as LoyaltyFeatureInterface.Provider).get(loyaltyFeatureComponent)
    }

    @JvmStatic
    @Provides
    fun appContextProvider(application: Application): Context {
        return application
    }
}
