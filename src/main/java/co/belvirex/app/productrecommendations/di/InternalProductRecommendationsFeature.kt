/*
 * Wires the Nosto product recommendation stack into Dagger. The Retrofit service is built from the
 * Nosto integration's URL and key. A session state machine gets lambdas over that service, the
 * app-switch flag, the user id and a named preferences DataStore. The Nosto data source then
 * receives the service lazily, that state machine and the enabled integration's home page URL. No
 * provider here carries a scope annotation, so Dagger runs each one on every request for its type.
 */
package co.belvirex.app.productrecommendations.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import co.belvirex.app.di.app.DataStoreModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSource
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface
import co.belvirex.app.productrecommendations.nosto.utils.NostoUserSessionStateMachine
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.BasicAuthHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.flow.first

/**
 * The included modules are where the dependencies taken by these providers, such as the helpers,
 * the logger, the user repository and the named DataStore, are looked for.
 */
@Module(
    includes = [
        DataStoreModule::class,
        NetworkModule::class,
        IntegrationModule::class,
        UserModule::class,
        LoggingModule::class
    ]
)
interface InternalProductRecommendationsFeature {

    companion object {
        /**
         * Hands out the single ShopifyProductsDataSource object instead of constructing a new data
         * source.
         */
        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface = ShopifyProductsDataSource

        /**
         * Through Lazy, the Retrofit service is only created when the data source first calls get
         * on it, and later calls reuse it.
         */
        @Provides
        fun providesNostoDataSource(
            nostoService: Lazy<NostoProductRecommendationsService>,
            sessionStateMachine: SessionStateMachine,
            integrationHelper: IntegrationHelper
        ): NostoDataSourceInterface {
            // Only an enabled Nosto entry counts, so a missing or disabled integration gives a
            // null home page URL. This differs from getIntegration in the other providers, which
            // has no enabled check here.
            val nosto = integrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is NostoIntegration && it.enabled } as? NostoIntegration
            return NostoDataSource(nostoService, sessionStateMachine, nosto?.homePageUrl)
        }

        @Provides
        fun providesNostoIntegration(integrationHelper: IntegrationHelper) =
            integrationHelper.getIntegration(IntegrationValues.NOSTO)

        @Provides
        fun providesNostoService(
            integrationHelper: IntegrationHelper,
            retrofitHelper: RetrofitHelper
        ): NostoProductRecommendationsService {
            val nostoIntegration = integrationHelper.getIntegration(IntegrationValues.NOSTO)
            // The integration key goes in as the password. When no Nosto integration exists, null
            // is passed.
            val authorization = BasicAuthHelper.value(password = nostoIntegration?.key)

            // The base URL comes from the IntegrationValues constant, not from settings, and the
            // built credential is passed along with the name "Authorization".
            return retrofitHelper.createClient(
                IntegrationValues.NOSTO.url,
                authorization,
                "Authorization"
            ).create(NostoProductRecommendationsService::class.java)
        }

        @Provides
        fun providesNostoSessionStateMachine(
            @Named("NostoSessionDataStore") nostoSessionDataStore: DataStore<Preferences>,
            client: NostoProductRecommendationsService,
            logHelper: LogHelperInterface,
            userRepository: UserRepositoryInterface,
            appSwitchRepository: AppSwitchRepositoryInterface,
        ): SessionStateMachine {
            // The stored session is read from a single snapshot of the DataStore, giving null when
            // the key is absent. Writes go through edit, which persists the new value before it
            // resumes.
            return NostoUserSessionStateMachine(
                { client.getSession() },
                logHelper,
                { appSwitchRepository.isSwitchingApp() },
                { userRepository.getUserId() },
                { key -> nostoSessionDataStore.data.first()[stringPreferencesKey(key)] },
                { key, session ->
                    nostoSessionDataStore.edit { preferences -> preferences[stringPreferencesKey(key)] = session }
                }
            )
        }
    }

    /**
     * The concrete repository is built by Dagger from its own injectable constructor.
     */
    @Binds
    fun bindsProductRecommendationsRepository(repo: ProductRecommendationsRepository): ProductRecommendationsRepositoryInterface

}
