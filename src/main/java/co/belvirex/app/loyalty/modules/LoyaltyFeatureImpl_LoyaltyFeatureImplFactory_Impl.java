/*
 * Adapts LoyaltyFeatureImpl_Factory to the LoyaltyFeatureImplFactory interface, which is the type
 * the entry point's members injector stores.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl implements LoyaltyFeatureImpl.LoyaltyFeatureImplFactory {
  private final LoyaltyFeatureImpl_Factory delegateFactory;

  LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl(LoyaltyFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoyaltyFeatureImpl create(LoyaltyFeatureInterface.Dependencies entryDependencies) {
    // The Dependencies argument is forwarded unchanged, and the delegate fills in the remaining
    // dependencies from its providers.
    return delegateFactory.get(entryDependencies);
  }

  public static Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> create(LoyaltyFeatureImpl_Factory delegateFactory) {
    // InstanceFactory wraps the one adapter object, so every get() on the returned provider yields
    // that same object.
    return InstanceFactory.create(new LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl(delegateFactory));
  }
}
