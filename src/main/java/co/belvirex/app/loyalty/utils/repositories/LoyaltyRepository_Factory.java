/*
 * Supplies LoyaltyRepository objects to Dagger from sixteen providers: cart and checkout
 * repositories, the loyalty integration and data source, Gson, user repositories, preferences, an
 * IO dispatcher, a logger and several event and state flows. The constructor and create only store
 * the providers, and nothing is resolved until get. get resolves every provider except Gson at
 * once and hands Gson over as a Lazy built by DoubleCheck. It then passes all sixteen values
 * through newInstance to the repository constructor. No state is kept between calls apart from the
 * providers.
 */
package co.belvirex.app.loyalty.utils.repositories;

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class LoyaltyRepository_Factory implements Factory<LoyaltyRepository> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider;

  private final Provider<LoyaltyDataSourceInterface> dataSourceProvider;

  /**
   * This is the one dependency not resolved in get; it reaches the repository wrapped in a Lazy,
   * so Gson is only obtained if the repository asks for it.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider;

  private final Provider<UserRepositoryInterface> userRepoProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<CoroutineDispatcher> ioDispatchProvider;

  /**
   * Shares its Flow<Unit> type with loggedOutEventProvider, so the two are told apart only by
   * their position in the constructor, create and newInstance; swapping them still compiles but
   * would feed the wrong event to the repository.
   */
  private final Provider<Flow<Unit>> accountCreatedEventProvider;

  private final Provider<Flow<Unit>> loggedOutEventProvider;

  /**
   * Unlike the two Unit flows, each of the remaining flow providers has its own element type, so a
   * mix-up among them fails to compile.
   */
  private final Provider<Flow<Boolean>> isUserIdentifiedProvider;

  private final Provider<Flow<List<CartItem>>> productsProvider;

  private final Provider<Flow<CheckoutLoadingState>> checkoutStateProvider;

  private final Provider<Flow<Checkout>> checkoutCompletedEventProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory builds no
   * dependency; the parameter order matches create, which forwards to here.
   */
  public LoyaltyRepository_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider,
      Provider<LoyaltyDataSourceInterface> dataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider,
      Provider<UserRepositoryInterface> userRepoProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineDispatcher> ioDispatchProvider,
      Provider<Flow<Unit>> accountCreatedEventProvider,
      Provider<Flow<Unit>> loggedOutEventProvider,
      Provider<Flow<Boolean>> isUserIdentifiedProvider,
      Provider<Flow<List<CartItem>>> productsProvider,
      Provider<Flow<CheckoutLoadingState>> checkoutStateProvider,
      Provider<Flow<Checkout>> checkoutCompletedEventProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.loyaltyIntegrationProvider = loyaltyIntegrationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.belvirexUserRepoProvider = belvirexUserRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.ioDispatchProvider = ioDispatchProvider;
    this.accountCreatedEventProvider = accountCreatedEventProvider;
    this.loggedOutEventProvider = loggedOutEventProvider;
    this.isUserIdentifiedProvider = isUserIdentifiedProvider;
    this.productsProvider = productsProvider;
    this.checkoutStateProvider = checkoutStateProvider;
    this.checkoutCompletedEventProvider = checkoutCompletedEventProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoyaltyRepository get() {
    // Each call resolves fifteen providers left to right and builds a new repository every time.
    // Gson is wrapped by DoubleCheck.lazy instead: the provider is called at most once, on the
    // first Lazy.get, and the result is cached in that Lazy. Because a new Lazy is made per call,
    // two repositories from this factory do not share that cache.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), loyaltyIntegrationProvider.get(), dataSourceProvider.get(), DoubleCheck.lazy(gsonProvider), belvirexUserRepoProvider.get(), userRepoProvider.get(), preferencesHelperProvider.get(), ioDispatchProvider.get(), accountCreatedEventProvider.get(), loggedOutEventProvider.get(), isUserIdentifiedProvider.get(), productsProvider.get(), checkoutStateProvider.get(), checkoutCompletedEventProvider.get(), loggerProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no provider is called here.
   */
  public static LoyaltyRepository_Factory create(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider,
      Provider<LoyaltyDataSourceInterface> dataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider,
      Provider<UserRepositoryInterface> userRepoProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineDispatcher> ioDispatchProvider,
      Provider<Flow<Unit>> accountCreatedEventProvider,
      Provider<Flow<Unit>> loggedOutEventProvider,
      Provider<Flow<Boolean>> isUserIdentifiedProvider,
      Provider<Flow<List<CartItem>>> productsProvider,
      Provider<Flow<CheckoutLoadingState>> checkoutStateProvider,
      Provider<Flow<Checkout>> checkoutCompletedEventProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new LoyaltyRepository_Factory(cartRepositoryProvider, checkoutRepositoryProvider, loyaltyIntegrationProvider, dataSourceProvider, gsonProvider, belvirexUserRepoProvider, userRepoProvider, preferencesHelperProvider, ioDispatchProvider, accountCreatedEventProvider, loggedOutEventProvider, isUserIdentifiedProvider, productsProvider, checkoutStateProvider, checkoutCompletedEventProvider, loggerProvider);
  }

  /**
   * Builds from ready values without touching providers; gson arrives as a Lazy, so a caller must
   * supply a Lazy rather than a Gson, for example one made with DoubleCheck.lazy as get does.
   */
  public static LoyaltyRepository newInstance(CartRepositoryInterface cartRepository,
      CheckoutRepositoryInterface checkoutRepository, BaseLoyaltyIntegration loyaltyIntegration,
      LoyaltyDataSourceInterface dataSource, Lazy<Gson> gson,
      BelvirexUserRepositoryInterface belvirexUserRepo, UserRepositoryInterface userRepo,
      PreferencesHelperInterface preferencesHelper, CoroutineDispatcher ioDispatch,
      Flow<Unit> accountCreatedEvent, Flow<Unit> loggedOutEvent, Flow<Boolean> isUserIdentified,
      Flow<List<CartItem>> products, Flow<CheckoutLoadingState> checkoutState,
      Flow<Checkout> checkoutCompletedEvent, LogHelperInterface logger) {
    // Arguments are passed positionally in the constructor's order; a slip between
    // accountCreatedEvent and loggedOutEvent would not be caught at compile time, since both are
    // Flow<Unit>.
    return new LoyaltyRepository(cartRepository, checkoutRepository, loyaltyIntegration, dataSource, gson, belvirexUserRepo, userRepo, preferencesHelper, ioDispatch, accountCreatedEvent, loggedOutEvent, isUserIdentified, products, checkoutState, checkoutCompletedEvent, logger);
  }
}
