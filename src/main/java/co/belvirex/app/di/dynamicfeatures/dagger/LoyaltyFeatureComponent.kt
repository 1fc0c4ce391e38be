/*
 * Dagger component for the loyalty dynamic feature. Besides the application it binds
 * RepositoryComponent as an instance, so the feature reaches repositories by calling that
 * component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [LoyaltyFeatureModule::class])
@Singleton
interface LoyaltyFeatureComponent : LoyaltyFeatureInterface.Dependencies {

    /**
     * Both setters bind non-null instances and must be called before build.
     */
    @Component.Builder
    interface Builder {

        fun build(): LoyaltyFeatureComponent

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
    }

    fun loyaltyFeature(): LoyaltyFeatureInterface
}
