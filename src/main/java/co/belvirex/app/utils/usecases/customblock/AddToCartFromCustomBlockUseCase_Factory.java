/*
 * Supplies AddToCartFromCustomBlockUseCase objects through Dagger's Factory interface. Three
 * providers are stored up front, and each get() resolves all three and builds a new use case from
 * them via newInstance. Because Factory extends Provider, this factory can be passed wherever a
 * Provider of the use case is expected.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToCartFromCustomBlockUseCase_Factory implements Factory<AddToCartFromCustomBlockUseCase> {
  /**
   * Providers are kept unresolved, so creating the factory does not create the checkout
   * repository, the add-items use case or the helper.
   */
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  public AddToCartFromCustomBlockUseCase_Factory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.addItemsToCartUseCaseProvider = addItemsToCartUseCaseProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
  }

  @Override
  public AddToCartFromCustomBlockUseCase get() {
    // Dependencies are fetched anew on every call, in argument order: the checkout repository,
    // then the add-items use case, then the helper. An exception from one provider stops the rest
    // and is passed to the caller.
    return newInstance(checkoutRepositoryProvider.get(), addItemsToCartUseCaseProvider.get(), customBlockCartItemsHelperProvider.get());
  }

  public static AddToCartFromCustomBlockUseCase_Factory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    return new AddToCartFromCustomBlockUseCase_Factory(checkoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies. It does the
   * same work as get() minus the provider lookups.
   */
  public static AddToCartFromCustomBlockUseCase newInstance(
      CheckoutRepositoryInterface checkoutRepository,
      AddItemsToCartUseCase addItemsToCartUseCase,
      CustomBlockCartItemsHelper customBlockCartItemsHelper) {
    return new AddToCartFromCustomBlockUseCase(checkoutRepository, addItemsToCartUseCase, customBlockCartItemsHelper);
  }
}
