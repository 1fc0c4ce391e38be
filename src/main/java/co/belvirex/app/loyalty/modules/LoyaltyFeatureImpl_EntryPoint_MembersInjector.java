/*
 * Fills the LoyaltyFeatureImpl.EntryPoint field with a LoyaltyFeatureImplFactory taken from a
 * provider, so the entry point can later build LoyaltyFeatureImpl objects.
 */
package co.belvirex.app.loyalty.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<LoyaltyFeatureImpl.EntryPoint> {
  private final Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider;

  public LoyaltyFeatureImpl_EntryPoint_MembersInjector(
      Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider) {
    this.accountFeatureImplFactoryProvider = accountFeatureImplFactoryProvider;
  }

  public static MembersInjector<LoyaltyFeatureImpl.EntryPoint> create(
      Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider) {
    return new LoyaltyFeatureImpl_EntryPoint_MembersInjector(accountFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyFeatureImpl.EntryPoint instance) {
    // The provider is queried on each injectMembers call, so injecting the same instance twice may
    // store a different factory object.
    injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
  }

  public static void injectAccountFeatureImplFactory(LoyaltyFeatureImpl.EntryPoint instance,
      LoyaltyFeatureImpl.LoyaltyFeatureImplFactory accountFeatureImplFactory) {
    // A direct field write means the field must not be private, and any factory already stored
    // there is overwritten.
    instance.accountFeatureImplFactory = accountFeatureImplFactory;
  }
}
