/*
 * Builds the repository object graph from one Application and hands out repositories through the
 * RepositoryComponent getters. The Builder collects the Application, and build() creates
 * RepositoryComponentImpl, whose constructor runs initialize() to chain providers: Application to
 * Context, Context to the pending-discounts DataStore, and that DataStore to
 * PendingDiscountsRepository. Only the pending-discounts and themes repositories sit behind
 * DoubleCheck providers, so each comes back as the same object on every call to one component. The
 * other getters call a module's static provides method, or build a new pages graph, on each call.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.utils.helpers.BuildConfigUtil_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository_Factory;
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.commonservices.datasources.pages.PagesDataSource;
import co.belvirex.commonservices.repositories.pages.PagesRepository;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRepositoryComponent {
  private DaggerRepositoryComponent() {
  }

  // Returns a new Builder each time, so separate builder() calls give components that share no
  // cached repositories.
  public static RepositoryComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RepositoryComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException right away for a null Application, so the error
      // shows at this setter rather than later at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public RepositoryComponent build() {
      // Throws IllegalStateException naming Application when application() was never called, so a
      // component cannot exist without its root Context source.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new RepositoryComponentImpl(application);
    }
  }

  private static final class RepositoryComponentImpl implements RepositoryComponent {
    private final RepositoryComponentImpl repositoryComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    /**
     * Not cached itself, but it is read only through the cached pending-discounts repository
     * provider below, so within one component it is asked for a DataStore when that repository is
     * first built.
     */
    private Provider<DataStore<Preferences>> providesPendingDiscountsDataStoreProvider;

    private Provider<PendingDiscountsRepository> pendingDiscountsRepositoryProvider;

    private Provider<ThemesRepositoryInterface> providesThemesRepositoryProvider;

    private RepositoryComponentImpl(Application application) {

      initialize(application);
    }

    /**
     * Makes a new PagesDataSource on every call from the app-switch repository and pages service
     * that the modules' static methods return.
     */
    private PagesDataSource pagesDataSource() {
      return new PagesDataSource(RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.providesAppSwitchRepository(), PagesApiModule_Companion_ProvidesPagesServiceFactory.providesPagesService());
    }

    /**
     * Not cached: each getPagesRepository() call runs this and pagesDataSource() again, giving a
     * new PagesRepository and a new data source each time.
     */
    private PagesRepository pagesRepository() {
      return new PagesRepository(pagesDataSource(), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper(), RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory.providesAppConfigRepository());
    }

    /**
     * Each create() call stores the provider field assigned on the line before it, so the steps
     * must keep this order; moved earlier, a factory would hold a null field value and fail when
     * first asked for an instance.
     */
    private void initialize(final Application application) {
      this.applicationProvider = InstanceFactory.create(application);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      this.providesPendingDiscountsDataStoreProvider = DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.create(providesContextProvider);
      // DoubleCheck.provider caches the first result with thread-safe double-checked locking, so
      // the repository is built once, on the first getPendingDiscountsRepository() call, and that
      // object is returned after that.
      this.pendingDiscountsRepositoryProvider = DoubleCheck.provider(PendingDiscountsRepository_Factory.create(providesPendingDiscountsDataStoreProvider));
      // Also cached by DoubleCheck, so DaggerThemesComponent, which reads getThemesRepository(),
      // gets the same themes repository for one RepositoryComponent each time.
      this.providesThemesRepositoryProvider = DoubleCheck.provider(RepositoryModule_Companion_ProvidesThemesRepositoryFactory.create(BuildConfigUtil_Factory.create()));
    }

    @Override
    public MetafieldRepositoryInterface getMetafieldRepository() {
      // No caching here: whether the same object returns on each call depends only on what the
      // module's static method returns.
      return RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory.providesMetafieldRepository();
    }

    @Override
    public AppSwitchRepositoryInterface getAppSwitchRepository() {
      return RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.providesAppSwitchRepository();
    }

    @Override
    public PendingDiscountsRepositoryInterface getPendingDiscountsRepository() {
      // Resolves the cached provider; the first call builds the Context, DataStore and repository
      // chain set up in initialize().
      return pendingDiscountsRepositoryProvider.get();
    }

    @Override
    public PagesRepositoryInterface getPagesRepository() {
      return pagesRepository();
    }

    @Override
    public CartRepositoryInterface getCartRepository() {
      return RepositoryModule_Companion_ProvidesCartRepositoryFactory.providesCartRepository();
    }

    @Override
    public WishlistRepositoryInterface getWishlistRepository() {
      return RepositoryModule_Companion_ProvidesWishListRepositoryFactory.providesWishListRepository();
    }

    @Override
    public AppConfigRepositoryInterface getAppConfigRepository() {
      return RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory.providesAppConfigRepository();
    }

    @Override
    public SubscriptionProductsRepositoryInterface getSubscriptionProductsRepository() {
      return RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory.providesSubscriptionProductsRepository();
    }

    @Override
    public CheckoutRepositoryInterface getCheckoutRepository() {
      return RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.providesCheckoutRepository();
    }

    @Override
    public ThemesRepositoryInterface getThemesRepository() {
      // Same cached themes repository on every call for this component instance.
      return providesThemesRepositoryProvider.get();
    }

    @Override
    public MultiCurrencyRepositoryInterface getMultiCurrencyRepository() {
      return RepositoryModule_Companion_ProvidesMultiCurrencyRepositoryFactory.providesMultiCurrencyRepository();
    }

    @Override
    public GiftEngineRepository getGiftEngineRepository() {
      return RepositoryModule_Companion_ProvidesGiftEngineRepositoryFactory.providesGiftEngineRepository();
    }
  }
}
