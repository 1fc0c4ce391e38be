/*
 * Dagger singleton graph for the product recommendations feature, built from
 * ProductRecommendationsFeatureModule; the Application and Integration list are bound through the
 * builder, and the component also serves as the feature's Dependencies.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application

import co.belvirex.commondomain.integrations.Integration

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Component(
    modules = [
        ProductRecommendationsFeatureModule::class,
    ]
)
@Singleton
interface ProductRecommendationsFeatureComponent : ProductRecommendationsFeatureInterface.Dependencies {

    fun productRecommendationsFeature(): ProductRecommendationsFeatureInterface?

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun integration(integration: List<Integration>): Builder

        // Both application and integration must be set before build(), since Dagger rejects unset
        // non-nullable bound instances.
        fun build(): ProductRecommendationsFeatureComponent
    }
}
