/*
 * Dagger module that exposes the Application as the Context and builds the feature only when the
 * Nosto integration is enabled. In that case it loads the provider class by its dynamic feature
 * path and passes it the component as Dependencies; otherwise it provides null.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application
import android.content.Context

import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.utilities.extensions.kotlin.orFalse

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object ProductRecommendationsFeatureModule {

    @JvmStatic
    @Provides
    fun appContextProvider(application: Application): Context {
        // An Application is a Context, which satisfies Dependencies.context.
        return application
    }

    @Provides
    @Singleton
    fun featureProvider(
        integrations: List<Integration>,
        featureComponent: ProductRecommendationsFeatureComponent
    ): ProductRecommendationsFeatureInterface? {

        if (isEnabled(integrations)) {
            // The feature lives in a dynamic module and is loaded by reflection
            val providerClass =
                Class.forName(AddressableFeatures.PRODUCT_RECOMMENDATIONS_FEATURE.dynamicFeaturePath)
            // The class must be a Kotlin object implementing Provider: for a plain class
            // objectInstance is null, and this cast then throws.
            val provider = (providerClass.kotlin.objectInstance as ProductRecommendationsFeatureInterface.Provider)
            // As a singleton binding, the provider is asked once per component.
            return provider.get(featureComponent)
        } else {
            return null
        }
    }

    fun isEnabled(integrations: List<Integration>): Boolean {
        // Only the first entry with a matching name counts; later duplicates are ignored.
        val nostoIntegration = integrations.firstOrNull { it.name == IntegrationValues.NOSTO.value }

        // If there is no Nosto entry, the safe call yields null, and orFalse settles the result
        // from that.
        return nostoIntegration?.enabled.orFalse()
    }
}
