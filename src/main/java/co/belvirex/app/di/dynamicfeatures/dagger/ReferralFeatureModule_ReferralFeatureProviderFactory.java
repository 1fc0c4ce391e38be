/*
 * Produces a ReferralFeatureInterface from a ReferralFeatureComponent supplied by a Provider,
 * routing the component through the provider method on ReferralFeatureModule.INSTANCE. The
 * instance method get() and the static referralFeatureProvider share that path; the static one
 * serves callers that already hold a component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralFeatureModule_ReferralFeatureProviderFactory implements Factory<ReferralFeatureInterface> {
  // Consulted lazily: the component is not requested until get() is called.
  private final Provider<ReferralFeatureComponent> referralFeatureComponentProvider;

  public ReferralFeatureModule_ReferralFeatureProviderFactory(
      Provider<ReferralFeatureComponent> referralFeatureComponentProvider) {
    this.referralFeatureComponentProvider = referralFeatureComponentProvider;
  }

  @Override
  public ReferralFeatureInterface get() {
    return referralFeatureProvider(referralFeatureComponentProvider.get());
  }

  public static ReferralFeatureModule_ReferralFeatureProviderFactory create(
      Provider<ReferralFeatureComponent> referralFeatureComponentProvider) {
    return new ReferralFeatureModule_ReferralFeatureProviderFactory(referralFeatureComponentProvider);
  }

  public static ReferralFeatureInterface referralFeatureProvider(
      ReferralFeatureComponent referralFeatureComponent) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ReferralFeatureModule.INSTANCE.referralFeatureProvider(referralFeatureComponent));
  }
}
