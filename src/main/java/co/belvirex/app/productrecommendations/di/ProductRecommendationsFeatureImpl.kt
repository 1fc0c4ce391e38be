/*
 * Builds the recommendations repository without a DI component. Provider.get creates one GraphQL
 * service and shares it between a session state machine, which stores sessions in a data store,
 * and the data source. It then wraps both data sources in ProductRecommendationsRepository.
 * isEnabled is evaluated on each read, so switching the integration off takes effect without
 * rebuilding the feature.
 */
package co.belvirex.app.productrecommendations.di

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.DataStoreModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper

/**
 * The product recommendations feature, loaded by class name (AddressableFeatures.PRODUCT_RECOMMENDATIONS_FEATURE):
 * its repository over Nosto and the Storefront, from the providers of [InternalProductRecommendationsFeature].
 */
class ProductRecommendationsFeatureImpl(
    override val productRecommendationsRepository: ProductRecommendationsRepositoryInterface
) : ProductRecommendationsFeatureInterface {

    /**
     * True only while IntegrationHelper returns an enabled NOSTO integration; checked again on
     * every access.
     */
    override val isEnabled: Boolean
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.NOSTO) != null

    object Provider : ProductRecommendationsFeatureInterface.Provider {

        /**
         * An entry point that adds no members of its own.
         */
        override val entryPoint = object : ProductRecommendationsFeatureInterface.Provider.EntryPointInterface {}

        override fun get(dependencies: ProductRecommendationsFeatureInterface.Dependencies): ProductRecommendationsFeatureInterface {
            val feature = InternalProductRecommendationsFeature
            // This single service instance serves both session creation and recommendation
            // queries.
            val service = feature.providesNostoService(IntegrationHelper, RetrofitHelper)
            // The session store comes from a data store built with the dependencies' context; user
            // and app-switch state are fed in from their repositories.
            val sessionStateMachine = feature.providesNostoSessionStateMachine(
                DataStoreModule.providesNostoSessionDataStore(dependencies.context),
                service,
                LogHelper,
                UserRepository,
                BelvirexBaseApplication.getInstance().repositoryComponent.getAppSwitchRepository(),
            )
            // The already built service is handed over inside a lambda, so nothing is deferred
            // when it is read.
            val nostoDataSource = feature.providesNostoDataSource({ service }, sessionStateMachine, IntegrationHelper)
            // Each get call builds a new chain of objects; nothing here caches the feature.
            return ProductRecommendationsFeatureImpl(
                ProductRecommendationsRepository(nostoDataSource, feature.providesProductsDataSource(), LogHelper)
            )
        }
    }
}
