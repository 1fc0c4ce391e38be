/*
 * Builds a Singleton-scoped Dagger graph for the order feature from a bound Application, and the
 * component itself serves as the feature's Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        OrderFeatureModule::class
    ]
)
interface OrderFeatureComponent: OrderFeatureInterface.Dependencies {

    fun orderFeature(): OrderFeatureInterface

    @Component.Builder
    interface Builder {

        fun build(): OrderFeatureComponent

        /**
         * Must be set before build(), or Dagger's generated builder throws.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
