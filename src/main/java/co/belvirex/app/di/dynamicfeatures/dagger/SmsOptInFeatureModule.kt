/*
 * Builds the SMS opt-in feature reflectively: the class path from AddressableFeatures is loaded,
 * and its Kotlin object receives this component through get.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object SmsOptInFeatureModule {

    @Provides
    @Singleton
    fun smsOptInFeatureProvider(
        smsOptInFeatureComponent: SmsOptInFeatureComponent
    ): SmsOptInFeatureInterface {
        // Scoped @Singleton, so this runs once per component; Class.forName throws if the named
        // class is missing.
        return Class.forName(
            AddressableFeatures.SMS_OPT_IN_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // Requires the loaded class to be a Kotlin object implementing Provider; otherwise the
            // cast throws.
            this as SmsOptInFeatureInterface.Provider
            get(smsOptInFeatureComponent)
        }
    }

    /**
     * Any request for Context is served by the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application
}
