/*
 * Supplies AddCartAttributesUseCase instances from a preferences helper and a use case that sets
 * cart attributes, so one use case is built on top of another. Both dependencies arrive as
 * providers and are resolved only inside get(), which then constructs a new instance through
 * newInstance.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCartAttributesUseCase_Factory implements Factory<AddCartAttributesUseCase> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  /**
   * Held as the interface type, so the constructed use case depends on the abstraction rather than
   * on any particular implementation.
   */
  private final Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider;

  public AddCartAttributesUseCase_Factory(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.setCartAttributesUseCaseProvider = setCartAttributesUseCaseProvider;
  }

  @Override
  public AddCartAttributesUseCase get() {
    // The preferences helper is resolved before the attribute use case, by left-to-right argument
    // order.
    return newInstance(preferencesHelperProvider.get(), setCartAttributesUseCaseProvider.get());
  }

  public static AddCartAttributesUseCase_Factory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider) {
    return new AddCartAttributesUseCase_Factory(preferencesHelperProvider, setCartAttributesUseCaseProvider);
  }

  public static AddCartAttributesUseCase newInstance(PreferencesHelperInterface preferencesHelper,
      SetCartAttributesUseCaseInterface setCartAttributesUseCase) {
    return new AddCartAttributesUseCase(preferencesHelper, setCartAttributesUseCase);
  }
}
