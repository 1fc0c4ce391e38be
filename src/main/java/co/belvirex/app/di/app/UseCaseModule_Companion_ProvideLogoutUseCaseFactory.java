/*
 * Assembles a LogoutUseCase from eleven dependencies: cookie and web-storage handles, preferences,
 * cart, checkout and wishlist repositories, two user repositories, analytics, and two integration
 * helpers. The graph passes in one Provider per dependency at construction, and no provider is
 * called then. Each get() resolves every provider in parameter order and hands the values to the
 * static provideLogoutUseCase. That method delegates to the module companion and rejects a null
 * result. Nothing is cached here, so every get() calls the companion method again with freshly
 * resolved arguments.
 */
package co.belvirex.app.di.app;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.app.utils.usecases.LogoutUseCase;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_Companion_ProvideLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  // Each field holds a Provider rather than a resolved value, so no dependency is looked up until
  // get() runs.
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<WebStorage> webStorageProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  private final Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider;

  // Only stores the providers. Each provider's own scoping decides whether repeated get() calls
  // receive the same dependency object or a new one.
  public UseCaseModule_Companion_ProvideLogoutUseCaseFactory(
      Provider<CookieManager> cookieManagerProvider,
      Provider<WebStorage> webStorageProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.webStorageProvider = webStorageProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.belvirexUserRepositoryProvider = belvirexUserRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
    this.klaviyoIntegrationHelperProvider = klaviyoIntegrationHelperProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Resolves all eleven providers left to right on every call. If any provider throws, the
    // companion method is never reached and no use case is produced.
    return provideLogoutUseCase(cookieManagerProvider.get(), webStorageProvider.get(), preferencesHelperProvider.get(), cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), wishlistRepositoryProvider.get(), userRepositoryProvider.get(), belvirexUserRepositoryProvider.get(), analyticsHelperProvider.get(), iterableIntegrationHelperProvider.get(), klaviyoIntegrationHelperProvider.get());
  }

  // Unlike the no-argument factories beside it, this factory carries per-graph providers. For that
  // reason create() returns a new instance on every call instead of a shared singleton.
  public static UseCaseModule_Companion_ProvideLogoutUseCaseFactory create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<WebStorage> webStorageProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider) {
    return new UseCaseModule_Companion_ProvideLogoutUseCaseFactory(cookieManagerProvider, webStorageProvider, preferencesHelperProvider, cartRepositoryProvider, checkoutRepositoryProvider, wishlistRepositoryProvider, userRepositoryProvider, belvirexUserRepositoryProvider, analyticsHelperProvider, iterableIntegrationHelperProvider, klaviyoIntegrationHelperProvider);
  }

  // Lets code that already holds the eleven resolved values build the use case without providers.
  // A null return from the companion surfaces here as a NullPointerException, so a null use case
  // never reaches an injection site.
  public static LogoutUseCase provideLogoutUseCase(CookieManager cookieManager,
      WebStorage webStorage, PreferencesHelperInterface preferencesHelper,
      CartRepositoryInterface cartRepository, CheckoutRepositoryInterface checkoutRepository,
      WishlistRepositoryInterface wishlistRepository, UserRepositoryInterface userRepository,
      BelvirexUserRepositoryInterface belvirexUserRepository, AnalyticsInterface analyticsHelper,
      IterableIntegrationHelperInterface iterableIntegrationHelper,
      KlaviyoIntegrationHelperInterface klaviyoIntegrationHelper) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.Companion.provideLogoutUseCase(cookieManager, webStorage, preferencesHelper, cartRepository, checkoutRepository, wishlistRepository, userRepository, belvirexUserRepository, analyticsHelper, iterableIntegrationHelper, klaviyoIntegrationHelper));
  }
}
