/*
 * Yields a LoyaltyFeatureInterface by asking a Provider for a LoyaltyFeatureComponent and handing
 * it to the provider method on the module's INSTANCE object. Each get() repeats both steps, so any
 * reuse of a component depends on what the component Provider returns.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoyaltyFeatureModule_LoyaltyFeatureProviderFactory implements Factory<LoyaltyFeatureInterface> {
  private final Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider;

  public LoyaltyFeatureModule_LoyaltyFeatureProviderFactory(
      Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider) {
    this.loyaltyFeatureComponentProvider = loyaltyFeatureComponentProvider;
  }

  @Override
  public LoyaltyFeatureInterface get() {
    return loyaltyFeatureProvider(loyaltyFeatureComponentProvider.get());
  }

  public static LoyaltyFeatureModule_LoyaltyFeatureProviderFactory create(
      Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider) {
    return new LoyaltyFeatureModule_LoyaltyFeatureProviderFactory(loyaltyFeatureComponentProvider);
  }

  public static LoyaltyFeatureInterface loyaltyFeatureProvider(
      LoyaltyFeatureComponent loyaltyFeatureComponent) {
    // The module method is called on the INSTANCE object; if it returns null,
    // checkNotNullFromProvides throws a NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(LoyaltyFeatureModule.INSTANCE.loyaltyFeatureProvider(loyaltyFeatureComponent));
  }
}
