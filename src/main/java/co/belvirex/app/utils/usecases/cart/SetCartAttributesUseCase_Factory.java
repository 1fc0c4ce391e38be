/*
 * Supplies SetCartAttributesUseCase instances built from a checkout repository and a preferences
 * helper. Each get() resolves both providers at call time and passes them to newInstance, which
 * calls the constructor.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCartAttributesUseCase_Factory implements Factory<SetCartAttributesUseCase> {
  /**
   * Providers are stored without null checks, so a missing provider surfaces only when get()
   * dereferences the field.
   */
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public SetCartAttributesUseCase_Factory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SetCartAttributesUseCase get() {
    // The checkout repository is resolved first, then the preferences helper, matching the
    // constructor's parameter order.
    return newInstance(checkoutRepositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static SetCartAttributesUseCase_Factory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new SetCartAttributesUseCase_Factory(checkoutRepositoryProvider, preferencesHelperProvider);
  }

  public static SetCartAttributesUseCase newInstance(
      CheckoutRepositoryInterface checkoutRepository, PreferencesHelperInterface preferencesHelper) {
    return new SetCartAttributesUseCase(checkoutRepository, preferencesHelper);
  }
}
