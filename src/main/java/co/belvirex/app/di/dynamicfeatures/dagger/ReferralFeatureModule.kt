/*
 * Loads the referral feature reflectively from the class path in AddressableFeatures and passes
 * this component as its Dependencies, so the feature reads its bindings through it.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object ReferralFeatureModule {

    @Provides
    @Singleton
    fun referralFeatureProvider(
        referralFeatureComponent: ReferralFeatureComponent
    ): ReferralFeatureInterface {
        // Because of @Singleton this runs once per component, and a missing class makes
        // Class.forName throw.
        return Class.forName(
            AddressableFeatures.REFERRAL_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // The class must be a Kotlin object that implements Provider; otherwise the cast
            // throws.
            this as ReferralFeatureInterface.Provider
            get(referralFeatureComponent)
        }
    }

    /**
     * Lets dependencies request Context and get the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application
}
