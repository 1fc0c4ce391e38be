/*
 * Creates a Singleton-scoped Dagger graph for the referral feature, and the component itself acts
 * as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ReferralFeatureModule::class
    ]
)
interface ReferralFeatureComponent: ReferralFeatureInterface.Dependencies {

    /**
     * Returns the one feature instance that ReferralFeatureModule loads for this component.
     */
    fun referralFeature(): ReferralFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): ReferralFeatureComponent

        /**
         * Required before build(); Dagger's builder fails if it is left unset.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
