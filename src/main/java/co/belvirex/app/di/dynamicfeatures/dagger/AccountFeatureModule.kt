/*
 * Creates the account feature by reflection and exposes its authentication use case. The feature
 * provider is singleton-scoped, so the lookup runs once per component. The use case provider is
 * unscoped and asks that one feature instance each time.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.kotlin

@Module
object AccountFeatureModule {

    // The feature lives in a dynamic module, so its provider object is looked up by class name
    @Provides
    @Singleton
    fun accountFeatureProvider(accountFeatureComponent: AccountFeatureComponent): AccountFeatureInterface {
        // Class.forName throws if no class has the configured path; objectInstance is null when
        // the class is not a Kotlin object, and the cast then throws.
        return (Class.forName(AddressableFeatures.ACCOUNT_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as AccountFeatureInterface.Provider).get(accountFeatureComponent)
    }

    @Provides
    fun providesOnUserAuthenticationUseCase(accountFeatureInterface: AccountFeatureInterface): OnAuthenticationUseCaseInterface {
        // Unscoped, so every injection calls the feature's getter again.
        return accountFeatureInterface.getOnAuthenticationUseCase()
    }
}
