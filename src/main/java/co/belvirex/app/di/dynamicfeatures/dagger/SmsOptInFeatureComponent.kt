/*
 * Gives the SMS opt-in feature a Singleton-scoped Dagger graph built from an Application, and the
 * component acts as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        SmsOptInFeatureModule::class
    ]
)
interface SmsOptInFeatureComponent: SmsOptInFeatureInterface.Dependencies {

    /**
     * Returns the instance that SmsOptInFeatureModule loads once per component.
     */
    fun smsOptInFeature(): SmsOptInFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): SmsOptInFeatureComponent

        /**
         * Must be provided before build(), or the generated builder throws.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
