/*
 * Supplies RemoveCustomBlockCartItemsUseCase objects through Dagger's Factory interface from four
 * providers. The providers cover the cart repository, the custom block helper, analytics and the
 * checkout repository. Nothing is resolved until get(), which pulls one value from each provider
 * and passes them to newInstance to run the use case constructor. Every get() returns a new use
 * case object.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveCustomBlockCartItemsUseCase_Factory implements Factory<RemoveCustomBlockCartItemsUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  /**
   * Despite the "Helper" in its name, this provider yields an AnalyticsInterface, and that value
   * reaches the use case's analyticsHelper parameter.
   */
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  public RemoveCustomBlockCartItemsUseCase_Factory(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public RemoveCustomBlockCartItemsUseCase get() {
    // The four provider calls run left to right, from cart repository to checkout repository. If
    // one throws, the remaining providers are not called and get() propagates the exception.
    return newInstance(cartRepositoryProvider.get(), customBlockCartItemsHelperProvider.get(), analyticsHelperProvider.get(), checkoutRepositoryProvider.get());
  }

  /**
   * Same effect as calling the constructor; the parameter order is identical.
   */
  public static RemoveCustomBlockCartItemsUseCase_Factory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    return new RemoveCustomBlockCartItemsUseCase_Factory(cartRepositoryProvider, customBlockCartItemsHelperProvider, analyticsHelperProvider, checkoutRepositoryProvider);
  }

  /**
   * Lets code that already has the dependencies build the use case without providers. Each
   * argument is passed on in the same position to the constructor.
   */
  public static RemoveCustomBlockCartItemsUseCase newInstance(
      CartRepositoryInterface cartRepository,
      CustomBlockCartItemsHelper customBlockCartItemsHelper, AnalyticsInterface analyticsHelper,
      CheckoutRepositoryInterface checkoutRepository) {
    return new RemoveCustomBlockCartItemsUseCase(cartRepository, customBlockCartItemsHelper, analyticsHelper, checkoutRepository);
  }
}
