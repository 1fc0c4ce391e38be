/*
 * Builds the loyalty feature's object graph with Dagger. A Builder takes a single
 * RepositoryComponent, which supplies the cart, checkout and themes repositories. The rest comes
 * from static module factories. initialize wires all providers once, in dependency order, and
 * memoizes some of them with DoubleCheck. The shared LoyaltyRepository feeds both view models and
 * the feature implementation. inject then gives a LoyaltyFeatureImpl.EntryPoint its factory from
 * this graph.
 */
package co.belvirex.app.loyalty.modules;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.di.app.CoroutineModule_Companion_IoCoroutineContextFactory;
import co.belvirex.app.di.app.CoroutineModule_Companion_IoCoroutineDispatcherFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesIntegrationHelperFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.PersistenceModule_Companion_ProvidesPreferencesHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.SerializationModule_Companion_ProvidesGsonFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesBelvirexUserRepositoryFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel;
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel_Factory;
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel;
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel_Factory;
import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository;
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository_Factory;
import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class DaggerLoyaltyInternalGraphComponent {
  private DaggerLoyaltyInternalGraphComponent() {
  }

  /**
   * Returns the only route to a component, because the outer class cannot be instantiated.
   */
  public static LoyaltyInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyInternalGraphComponent.Builder {
    private RepositoryComponent repositoryComponent;

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      // Null is rejected here, when the value is set, rather than later when a provider first
      // calls through it.
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public LoyaltyInternalGraphComponent build() {
      // build throws IllegalStateException if repositoryComponent was never set, so a component
      // cannot exist without its repository source.
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new LoyaltyInternalGraphComponentImpl(repositoryComponent);
    }
  }

  private static final class LoyaltyInternalGraphComponentImpl implements LoyaltyInternalGraphComponent {
    /**
     * A self-reference to this instance; nothing in the shown methods reads it.
     */
    private final LoyaltyInternalGraphComponentImpl loyaltyInternalGraphComponentImpl = this;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<BaseLoyaltyIntegration> providesLoyaltyIntegrationProvider;

    private Provider<LoyaltyDataSourceInterface> providesLoyaltyDataSourceProvider;

    private Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

    private Provider<Flow<Unit>> provideAccountCreatedEventProvider;

    private Provider<Flow<Unit>> provideLoggedOutEventProvider;

    private Provider<Flow<Boolean>> provideIsUserIdentifiedProvider;

    private Provider<Flow<List<CartItem>>> providesProductsFLowProvider;

    private Provider<Flow<CheckoutLoadingState>> providesCheckoutStateFlowProvider;

    private Provider<Flow<Checkout>> providesCheckoutCompletedEventProvider;

    private Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    private Provider<MyRewardsViewModel> myRewardsViewModelProvider;

    private Provider<ThemesRepositoryInterface> getThemesRepositoryProvider;

    private Provider<MyRewardsDialogViewModel> myRewardsDialogViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private LoyaltyFeatureImpl_Factory loyaltyFeatureImplProvider;

    private Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> loyaltyFeatureImplFactoryProvider;

    /**
     * All wiring happens in the constructor, so every provider field is set before inject can be
     * called.
     */
    private LoyaltyInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam) {

      initialize(repositoryComponentParam);

    }

    /**
     * The order of the assignments matters. Each provider is passed by value into the ones built
     * after it, so moving an assignment below its first use would hand a null provider to a
     * factory.
     */
    private void initialize(final RepositoryComponent repositoryComponentParam) {
      // Wraps the repository component, so the cart repository is fetched from it on each get()
      // instead of being captured once.
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      // Not wrapped in DoubleCheck, so each get() runs the integration factory again; the data
      // source and the repository each trigger their own call.
      this.providesLoyaltyIntegrationProvider = InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory.create(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      this.providesLoyaltyDataSourceProvider = InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory.create(providesLoyaltyIntegrationProvider);
      // DoubleCheck memoizes this: the first get() creates the scope and later calls return the
      // same one. Because of that, the four event flows below all share a single
      // LoyaltyCoroutineScope.
      this.loyaltyCoroutineScopeProvider = DoubleCheck.provider(LoyaltyCoroutineScope_Factory.create(CoroutineModule_Companion_IoCoroutineContextFactory.create()));
      // Memoized, so the account-created flow is built once per component from the user repository
      // and the shared scope.
      this.provideAccountCreatedEventProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.provideLoggedOutEventProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.provideIsUserIdentifiedProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory.create(UserModule_Companion_ProvidesBelvirexUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.providesProductsFLowProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory.create(getCartRepositoryProvider, loyaltyCoroutineScopeProvider));
      // Unlike the cart flow above, the two checkout flows are not memoized: each get() asks the
      // checkout repository provider again.
      this.providesCheckoutStateFlowProvider = InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory.create(getCheckoutRepositoryProvider);
      this.providesCheckoutCompletedEventProvider = InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory.create(getCheckoutRepositoryProvider);
      // Memoized, so MyRewardsViewModel, MyRewardsDialogViewModel and LoyaltyFeatureImpl all
      // receive the same LoyaltyRepository. It is built from sixteen providers, including every
      // event flow wired above.
      this.loyaltyRepositoryProvider = DoubleCheck.provider(LoyaltyRepository_Factory.create(getCartRepositoryProvider, getCheckoutRepositoryProvider, providesLoyaltyIntegrationProvider, providesLoyaltyDataSourceProvider, SerializationModule_Companion_ProvidesGsonFactory.create(), UserModule_Companion_ProvidesBelvirexUserRepositoryFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), CoroutineModule_Companion_IoCoroutineDispatcherFactory.create(), provideAccountCreatedEventProvider, provideLoggedOutEventProvider, provideIsUserIdentifiedProvider, providesProductsFLowProvider, providesCheckoutStateFlowProvider, providesCheckoutCompletedEventProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create()));
      // The raw Provider cast lets the memoized repository provider be passed where the factory's
      // declared parameter type differs.
      this.myRewardsViewModelProvider = MyRewardsViewModel_Factory.create((Provider) loyaltyRepositoryProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create());
      this.getThemesRepositoryProvider = new GetThemesRepositoryProvider(repositoryComponentParam);
      this.myRewardsDialogViewModelProvider = MyRewardsDialogViewModel_Factory.create((Provider) loyaltyRepositoryProvider, ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), getThemesRepositoryProvider);
      // Maps exactly two view model classes to their providers. The raw casts let the specific
      // providers fit the Provider<ViewModel> value type, and builder(2) sizes the map for these
      // two entries.
      this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MyRewardsViewModel.class, (Provider) myRewardsViewModelProvider).put(MyRewardsDialogViewModel.class, (Provider) myRewardsDialogViewModelProvider).build();
      // The view model factory receives the class-to-provider map built just above.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // The same LoyaltyRepository instance is passed as LoyaltyRepositoryInterface through a
      // double cast.
      this.loyaltyFeatureImplProvider = LoyaltyFeatureImpl_Factory.create((Provider<LoyaltyRepositoryInterface>) (Provider) loyaltyRepositoryProvider, (Provider) viewModelFactoryProvider);
      // Wraps loyaltyFeatureImplProvider as the LoyaltyFeatureImplFactory type that the entry
      // point injects.
      this.loyaltyFeatureImplFactoryProvider = LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl.create(loyaltyFeatureImplProvider);
    }

    @Override
    public void inject(LoyaltyFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    private LoyaltyFeatureImpl.EntryPoint injectEntryPoint(LoyaltyFeatureImpl.EntryPoint instance) {
      // Each inject call takes a value from loyaltyFeatureImplFactoryProvider and sets it on the
      // entry point.
      LoyaltyFeatureImpl_EntryPoint_MembersInjector.injectAccountFeatureImplFactory(instance, loyaltyFeatureImplFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts one RepositoryComponent getter to Provider; the component is called again on every
     * get().
     */
    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        // Throws NullPointerException if the repository component returns null for the cart
        // repository.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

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

    private static final class GetThemesRepositoryProvider implements Provider<ThemesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetThemesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public ThemesRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getThemesRepository());
      }
    }
  }
}
