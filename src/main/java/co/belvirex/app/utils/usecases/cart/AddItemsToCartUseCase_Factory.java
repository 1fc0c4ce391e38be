/*
 * Supplies AddItemsToCartUseCase instances that combine a cart repository, a checkout repository
 * and an analytics helper. The factory keeps one provider per dependency and defers every lookup
 * to get(). get() resolves the three in constructor order and hands them to newInstance, producing
 * a new use case on each call. create and the public constructor are interchangeable ways to build
 * the factory itself.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddItemsToCartUseCase_Factory implements Factory<AddItemsToCartUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  public AddItemsToCartUseCase_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddItemsToCartUseCase get() {
    // The cart repository is resolved first, the checkout repository second and analytics last;
    // the factory caches none of them.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static AddItemsToCartUseCase_Factory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    return new AddItemsToCartUseCase_Factory(cartRepositoryProvider, checkoutRepositoryProvider, analyticsHelperProvider);
  }

  public static AddItemsToCartUseCase newInstance(CartRepositoryInterface cartRepository,
      CheckoutRepositoryInterface checkoutRepository, AnalyticsInterface analyticsHelper) {
    return new AddItemsToCartUseCase(cartRepository, checkoutRepository, analyticsHelper);
  }
}
