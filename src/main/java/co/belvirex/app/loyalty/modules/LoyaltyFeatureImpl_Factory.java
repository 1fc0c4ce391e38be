/*
 * Builds LoyaltyFeatureImpl objects from a caller-supplied Dependencies value plus a loyalty
 * repository and a ViewModelProvider.Factory taken from providers. It does not implement Factory,
 * because get needs an argument that the graph cannot supply. Callers reach it through
 * LoyaltyFeatureImplFactory_Impl, which forwards the Dependencies it receives.
 */
package co.belvirex.app.loyalty.modules;

import androidx.lifecycle.ViewModelProvider;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_Factory {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public LoyaltyFeatureImpl_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public LoyaltyFeatureImpl get(LoyaltyFeatureInterface.Dependencies entryDependencies) {
    // The caller's Dependencies is combined with dependencies resolved from the providers at call
    // time, and each call returns a new LoyaltyFeatureImpl.
    return newInstance(entryDependencies, loyaltyRepositoryProvider.get(), viewModelProvider.get());
  }

  public static LoyaltyFeatureImpl_Factory create(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new LoyaltyFeatureImpl_Factory(loyaltyRepositoryProvider, viewModelProvider);
  }

  /**
   * Callers that already hold all three values can build an instance here without any providers.
   */
  public static LoyaltyFeatureImpl newInstance(LoyaltyFeatureInterface.Dependencies entryDependencies,
      LoyaltyRepositoryInterface loyaltyRepository, ViewModelProvider.Factory viewModelProvider) {
    return new LoyaltyFeatureImpl(entryDependencies, loyaltyRepository, viewModelProvider);
  }
}
