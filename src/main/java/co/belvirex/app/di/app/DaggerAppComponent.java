/*
 * Assembles the app-level dependency graph: a builder collects four required inputs (the
 * Application and the integration, repository and account feature components), checks that each
 * was supplied, and passes them to AppComponentImpl. The constructor wires a set of providers
 * once, in dependency order. Four of them are wrapped in DoubleCheck, so the vault manager, cookie
 * manager, web storage and logout use case are each built at most once per component and then
 * shared. Every other accessor builds its use case or helper objects anew on each call. Those
 * objects draw repositories and helpers from the supplied components and everything else from
 * static module methods.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.di.dynamicfeatures.dagger.AccountFeatureComponent;
import co.belvirex.app.utils.customblock.AnalyticsActionsImpl;
import co.belvirex.app.utils.customblock.WishlistActionsImpl;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.app.utils.usecases.FirstLaunchUseCase;
import co.belvirex.app.utils.usecases.LoginWithMultipassUseCase;
import co.belvirex.app.utils.usecases.LoginWithStorefrontAccessTokenUseCase;
import co.belvirex.app.utils.usecases.LogoutUseCase;
import co.belvirex.app.utils.usecases.ShareUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.SetCartAttributesUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.UpdateCartNoteUseCase;
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.commondomain.customblock.CustomBlockActionListenerImpl;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.CustomBlockActionListener;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.commondomain.interfaces.SetCustomerSessionUseCase;
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase;
import co.belvirex.commondomain.usecases.GetCustomerSessionUseCase;
import co.belvirex.multiplatform.persistence.VaultManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Each call returns a new, empty builder. Two builds give two independent graphs, each with its
  // own memoized instances.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Setters may be called in any order and repeated, with a later call overwriting an earlier
  // value. All four fields must be set before build().
  private static final class Builder implements AppComponent.Builder {
    private AccountFeatureComponent accountFeatureComponent;

    private Application application;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException here on a null argument, so a bad value surfaces
      // at the setter rather than at build(). The other three setters behave the same way.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent integrationComponent) {
      this.integrationComponent = Preconditions.checkNotNull(integrationComponent);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder accountComponent(AccountFeatureComponent accountFeatureComponent) {
      this.accountFeatureComponent = Preconditions.checkNotNull(accountFeatureComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException if its input was never set, in the order written.
      // For example, calling build() after setting only application fails at the
      // integrationComponent check.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(accountFeatureComponent, AccountFeatureComponent.class);
      // The constructor takes the account component first, unlike the setter order; swapping these
      // same-looking arguments would not compile only because their types differ.
      return new AppComponentImpl(accountFeatureComponent, integrationComponent, repositoryComponent, application);
    }
  }

  // Keeps the four inputs for its whole lifetime. The provider fields are assigned once in
  // initialize and never reassigned, so they act as this component's cache.
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private final AccountFeatureComponent accountFeatureComponent;

    private final Application application;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    /**
     * Memoized in initialize, so getVaultManager and every custom block listener receive this one
     * instance.
     */
    private Provider<VaultManager> providesVaultManagerProvider;

    private Provider<CookieManager> provideCookieManagerProvider;

    private Provider<WebStorage> provideWebStorageProvider;

    /**
     * These five providers delegate to the dependency components on each get() and add no caching
     * of their own.
     */
    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<WishlistRepositoryInterface> getWishlistRepositoryProvider;

    private Provider<IterableIntegrationHelperInterface> getIterableIntegrationHelperProvider;

    private Provider<KlaviyoIntegrationHelperInterface> getKlaviyoIntegrationHelperProvider;

    /**
     * Shared logout use case, built on first get() from the eleven inputs listed in initialize.
     */
    private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

    private AppComponentImpl(AccountFeatureComponent accountFeatureComponentParam,
        IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, Application applicationParam) {
      this.integrationComponent = integrationComponentParam;
      this.repositoryComponent = repositoryComponentParam;
      this.accountFeatureComponent = accountFeatureComponentParam;
      this.application = applicationParam;
      // The fields are stored before initialize runs because the private accessor methods below
      // read these fields directly, while the providers capture the parameters.
      initialize(accountFeatureComponentParam, integrationComponentParam, repositoryComponentParam, applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountFeatureComponent accountFeatureComponentParam,
        final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam, final Application applicationParam) {
      // Order of assignment matters here: each factory captures the current value of the provider
      // fields it is given, so a provider assigned later would be passed in as null.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      // DoubleCheck makes the vault manager lazy and single. The factory runs on the first get(),
      // later calls return the same object, and locking ensures that concurrent first calls still
      // build only one.
      this.providesVaultManagerProvider = DoubleCheck.provider(PersistenceModule_Companion_ProvidesVaultManagerFactory.create(providesContextProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create()));
      this.provideCookieManagerProvider = DoubleCheck.provider(UseCaseModule_Companion_ProvideCookieManagerFactory.create());
      this.provideWebStorageProvider = DoubleCheck.provider(UseCaseModule_Companion_ProvideWebStorageFactory.create());
      // These only keep the component reference; no repository or helper is fetched until a
      // consumer calls get().
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.getWishlistRepositoryProvider = new GetWishlistRepositoryProvider(repositoryComponentParam);
      this.getIterableIntegrationHelperProvider = new GetIterableIntegrationHelperProvider(integrationComponentParam);
      this.getKlaviyoIntegrationHelperProvider = new GetKlaviyoIntegrationHelperProvider(integrationComponentParam);
      // Depends on every provider assigned above, so it must stay last in this method. DoubleCheck
      // ensures the logout use case itself is built only once per component.
      this.provideLogoutUseCaseProvider = DoubleCheck.provider(UseCaseModule_Companion_ProvideLogoutUseCaseFactory.create(provideCookieManagerProvider, provideWebStorageProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), getCartRepositoryProvider, getCheckoutRepositoryProvider, getWishlistRepositoryProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create(), UserModule_Companion_ProvidesBelvirexUserRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getIterableIntegrationHelperProvider, getKlaviyoIntegrationHelperProvider));
    }

    /**
     * Built anew on each call, so wishlistActionsImpl and customBlockActionListenerImpl each
     * receive their own instance. checkNotNullFromComponent throws NullPointerException if the
     * integration component returns null.
     */
    private GetCustomerIdentityUseCase getCustomerIdentityUseCase() {
      return new GetCustomerIdentityUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.providesFeatureFlag(), Preconditions.checkNotNullFromComponent(integrationComponent.getNewCustomerAccountHelper()));
    }

    /**
     * Fetches the checkout repository when called, so it uses whatever the repository component
     * returns at that moment. setCartAttributesUseCase below is wired the same way.
     */
    private UpdateCartNoteUseCase updateCartNoteUseCase() {
      return new UpdateCartNoteUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    private SetCartAttributesUseCase setCartAttributesUseCase() {
      return new SetCartAttributesUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    /**
     * Nested under the listener; builds a second customer identity use case separate from the one
     * passed to the listener directly.
     */
    private WishlistActionsImpl wishlistActionsImpl() {
      return new WishlistActionsImpl(getCustomerIdentityUseCase(), Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository()), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource());
    }

    private AnalyticsActionsImpl analyticsActionsImpl() {
      return new AnalyticsActionsImpl(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper());
    }

    /**
     * Takes only the user repository, unlike the storefront-token login below, which also needs
     * the account component.
     */
    private LoginWithMultipassUseCase loginWithMultipassUseCase() {
      return new LoginWithMultipassUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository());
    }

    private LoginWithStorefrontAccessTokenUseCase loginWithStorefrontAccessTokenUseCase() {
      // A null from onAuthentication() fails here, when the listener is assembled, not later when
      // a login actually runs.
      return new LoginWithStorefrontAccessTokenUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), Preconditions.checkNotNullFromComponent(accountFeatureComponent.onAuthentication()));
    }

    /**
     * Uses the stored Application rather than applicationProvider; both hold the same object.
     */
    private ShareUseCase shareUseCase() {
      return new ShareUseCase(application);
    }

    /**
     * Needs the same account and integration helpers as the storefront login and identity use
     * cases, each fetched again through a separate component call.
     */
    private SetCustomerSessionUseCase setCustomerSessionUseCase() {
      return new SetCustomerSessionUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), Preconditions.checkNotNullFromComponent(accountFeatureComponent.onAuthentication()), Preconditions.checkNotNullFromComponent(integrationComponent.getNewCustomerAccountHelper()));
    }

    private GetCustomerSessionUseCase getCustomerSessionUseCase() {
      return new GetCustomerSessionUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.providesFeatureFlag());
    }

    /**
     * Assembles thirteen collaborators in constructor-argument order. The vault manager and logout
     * use case come from memoized providers, while the private helper methods called here
     * construct new use case objects each time. As a result, two listeners share only those two
     * providers' objects.
     */
    private CustomBlockActionListenerImpl customBlockActionListenerImpl() {
      return new CustomBlockActionListenerImpl(getCustomerIdentityUseCase(), NavigationModule_Companion_ProvidesGenericNavigatorFactory.providesGenericNavigator(), updateCartNoteUseCase(), setCartAttributesUseCase(), providesVaultManagerProvider.get(), wishlistActionsImpl(), analyticsActionsImpl(), loginWithMultipassUseCase(), provideLogoutUseCaseProvider.get(), loginWithStorefrontAccessTokenUseCase(), shareUseCase(), setCustomerSessionUseCase(), getCustomerSessionUseCase());
    }

    /**
     * Shared by customBlockCartItemsHelper and getConvertLineItemToCartItemUseCase, each getting
     * its own instance.
     */
    private SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase() {
      return new SetSellingPlanOnCartItemUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getSubscriptionProductsRepository()), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper());
    }

    /**
     * New on every call, so the add and remove custom block use cases never share a helper.
     */
    private CustomBlockCartItemsHelper customBlockCartItemsHelper() {
      return new CustomBlockCartItemsHelper(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.providesShopifyVariantsDataSource(), setSellingPlanOnCartItemUseCase());
    }

    /**
     * Reuses the public getAddItemsToCartUseCase, so add-to-cart from a custom block gets a fresh
     * AddItemsToCartUseCase wired with the cart repository, checkout repository and analytics.
     */
    private AddToCartFromCustomBlockUseCase addToCartFromCustomBlockUseCase() {
      return new AddToCartFromCustomBlockUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), getAddItemsToCartUseCase(), customBlockCartItemsHelper());
    }

    /**
     * Needs the checkout repository as well as the cart repository, and builds its own
     * CustomBlockCartItemsHelper.
     */
    private RemoveCustomBlockCartItemsUseCase removeCustomBlockCartItemsUseCase() {
      return new RemoveCustomBlockCartItemsUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository()), customBlockCartItemsHelper(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper(), Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()));
    }

    /**
     * Reads the stored Application directly; unlike providesContextProvider, it involves no
     * provider object.
     */
    private Context context() {
      return ApplicationContextModule_Companion_ProvidesContextFactory.providesContext(application);
    }

    /**
     * Backs dataStores(), which is its only caller here.
     */
    private DataStore<Preferences> namedDataStoreOfPreferences() {
      return DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.providesPendingDiscountsDataStore(context());
    }

    /**
     * Returns a fresh listener on each call, so a caller that needs a single listener must hold on
     * to the result.
     */
    @Override
    public CustomBlockActionListener getCustomBlockActionListener() {
      return customBlockActionListenerImpl();
    }

    @Override
    public FirstLaunchUseCase getFirstLaunchUseCase() {
      // New instance per call around the preferences helper.
      return new FirstLaunchUseCase(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    @Override
    public ProductsDataSourceInterface getProductsDataSource() {
      return ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource();
    }

    @Override
    public LaunchDarklyFeatureFlagInterface getLaunchDarkly() {
      // Constructed directly with no inputs, so each call returns a distinct object.
      return new LaunchDarklyFeatureFlag();
    }

    @Override
    public AddToCartFromCustomBlockUseCaseInterface getAddToCartFromCustomBlockUseCase() {
      // Fresh use case per call; see addToCartFromCustomBlockUseCase for what it is built from.
      return addToCartFromCustomBlockUseCase();
    }

    @Override
    public RemoveCustomBlockCartItemsUseCaseInterface getRemoveCustomBlockCartItemsUseCase() {
      return removeCustomBlockCartItemsUseCase();
    }

    @Override
    public AddItemsToCartUseCase getAddItemsToCartUseCase() {
      // Fetches the cart and checkout repositories at call time; a null from either fails with
      // NullPointerException.
      return new AddItemsToCartUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper());
    }

    @Override
    public ConvertLineItemToCartItemUseCase getConvertLineItemToCartItemUseCase() {
      // Reads four inputs, including the gift engine repository, which no other accessor here
      // uses.
      return new ConvertLineItemToCartItemUseCase(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.providesShopifyVariantsDataSource(), setSellingPlanOnCartItemUseCase(), Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getGiftEngineRepository()));
    }

    @Override
    public VaultManager getVaultManager() {
      // Returns the same instance on every call for this component.
      return providesVaultManagerProvider.get();
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
      // Delegates straight to the module method with no provider or caching in this class.
      return CoroutineModule_Companion_IoCoroutineDispatcherFactory.ioCoroutineDispatcher();
    }

    @Override
    public Set<DataStore<Preferences>> dataStores() {
      // Passes the pending discounts store to clearOnLogout, which forms the returned set; this
      // component contributes no other store to it.
      return DataStoreModule_Companion_ClearOnLogoutFactory.clearOnLogout(namedDataStoreOfPreferences());
    }

    /**
     * Calls the repository component on every get() with no caching, and throws
     * NullPointerException if it returns null. The four classes below follow the same pattern for
     * their own dependency.
     */
    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

    /**
     * Used by the logout use case; each get() asks the repository component again.
     */
    private static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCheckoutRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CheckoutRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository());
      }
    }

    /**
     * Reads the Iterable helper from the integration component only when get() is called.
     */
    private static final class GetIterableIntegrationHelperProvider implements Provider<IterableIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetIterableIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IterableIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getIterableIntegrationHelper());
      }
    }

    /**
     * Reads the Klaviyo helper from the integration component only when get() is called.
     */
    private static final class GetKlaviyoIntegrationHelperProvider implements Provider<KlaviyoIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetKlaviyoIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public KlaviyoIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getKlaviyoIntegrationHelper());
      }
    }

    /**
     * Used by the logout use case; a null wishlist repository fails at get(), not at build().
     */
    private static final class GetWishlistRepositoryProvider implements Provider<WishlistRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetWishlistRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public WishlistRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository());
      }
    }
  }
}
