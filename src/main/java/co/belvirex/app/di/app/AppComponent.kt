/*
 * Application-wide Dagger component that combines the account, integration and repository
 * components with the listed modules, and exposes cart, product, custom block, feature flag and
 * storage objects to code outside the graph. It is built from the Application instance plus the
 * three dependency components. The data stores qualified with ClearOnLogout and the IO dispatcher
 * are also reachable here.
 */
package co.belvirex.app.di.app

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import co.belvirex.app.di.dynamicfeatures.dagger.AccountFeatureComponent
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.usecases.FirstLaunchUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.multiplatform.persistence.VaultManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dependency components contribute only what their own provision methods expose, while the modules
 * add their providers directly.
 */
@Component(
    dependencies = [AccountFeatureComponent::class, IntegrationComponent::class, RepositoryComponent::class],
    modules = [
        AnalyticsModule::class,
        ApplicationContextModule::class,
        CoroutineModule::class,
        CustomBlockModule::class,
        DataStoreModule::class,
        FeatureFlagModule::class,
        LoggingModule::class,
        NavigationModule::class,
        NetworkModule::class,
        PagesApiModule::class,
        PersistenceModule::class,
        PushModule::class,
        ShopifyModule::class,
        BelvirexBaseApplicationModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class,
        UseCaseModule::class
    ]
)
interface AppComponent {

    val customBlockActionListener: CustomBlockActionListener
    val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface
    val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface
    val productsDataSource: ProductsDataSourceInterface
    val launchDarkly: LaunchDarklyFeatureFlagInterface
    val vaultManager: VaultManager
    val addItemsToCartUseCase: AddItemsToCartUseCase
    val convertLineItemToCartItemUseCase: ConvertLineItemToCartItemUseCase
    val firstLaunchUseCase: FirstLaunchUseCase

    /**
     * Returns the set from DataStoreModule.clearOnLogout, which holds only the pending discounts
     * store; a store must be added there to appear here.
     */
    @ClearOnLogout
    fun dataStores(): Set<@JvmSuppressWildcards DataStore<Preferences>>

    /**
     * The Named value must match CoroutineModule's, or Dagger cannot resolve the dispatcher.
     */
    @Named("IO")
    fun ioDispatcher(): CoroutineDispatcher

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        /**
         * Each dependency component has its own setter, and Dagger's build throws if any of them
         * was not called.
         */
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun accountComponent(accountFeatureComponent: AccountFeatureComponent): Builder
        fun build(): AppComponent
    }
}
