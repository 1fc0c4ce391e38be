/*
 * Supplies UpdateCartNoteUseCase instances from a checkout repository and a preferences helper,
 * the same pair and order of dependencies that SetCartAttributesUseCase takes. get() resolves both
 * providers at call time and constructs through newInstance.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCartNoteUseCase_Factory implements Factory<UpdateCartNoteUseCase> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public UpdateCartNoteUseCase_Factory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public UpdateCartNoteUseCase get() {
    // No result is cached, so callers that want a single shared use case must hold on to the
    // returned instance themselves.
    return newInstance(checkoutRepositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static UpdateCartNoteUseCase_Factory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new UpdateCartNoteUseCase_Factory(checkoutRepositoryProvider, preferencesHelperProvider);
  }

  /**
   * Parameter order must match the use case constructor: checkout repository first, preferences
   * helper second.
   */
  public static UpdateCartNoteUseCase newInstance(CheckoutRepositoryInterface checkoutRepository,
      PreferencesHelperInterface preferencesHelper) {
    return new UpdateCartNoteUseCase(checkoutRepository, preferencesHelper);
  }
}
