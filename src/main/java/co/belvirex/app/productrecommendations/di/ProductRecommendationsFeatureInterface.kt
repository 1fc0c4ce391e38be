/*
 * Contract between the app and a feature loaded from a dynamic module: a Provider turns
 * Dependencies into the feature, which exposes an enable flag and its recommendations repository.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application
import android.content.Context

import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface

interface ProductRecommendationsFeatureInterface {

    val isEnabled: Boolean

    val productRecommendationsRepository: ProductRecommendationsRepositoryInterface

    /**
     * ProductRecommendationsFeatureComponent implements this, so Dagger supplies both properties.
     */
    interface Dependencies {
        val application: Application
        val context: Context
    }

    /**
     * Implementations are found by class name and used as Kotlin object instances.
     */
    interface Provider {

        interface EntryPointInterface

        val entryPoint: EntryPointInterface

        fun get(dependencies: Dependencies): ProductRecommendationsFeatureInterface
    }
}
