/*
 * Turns the loyalty integration settings object into a LoyaltyDataSourceInterface by calling
 * InternalLoyaltyFeature.Companion.providesLoyaltyDataSource. It reads the integration from its
 * provider on every get() and keeps no result between calls.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory implements Factory<LoyaltyDataSourceInterface> {
  private final Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider;

  public InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory(
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider) {
    this.loyaltyIntegrationProvider = loyaltyIntegrationProvider;
  }

  @Override
  public LoyaltyDataSourceInterface get() {
    // The integration is fetched anew on each call, so the data source reflects whatever
    // integration the provider returns at that moment.
    return providesLoyaltyDataSource(loyaltyIntegrationProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory create(
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory(loyaltyIntegrationProvider);
  }

  public static LoyaltyDataSourceInterface providesLoyaltyDataSource(
      BaseLoyaltyIntegration loyaltyIntegration) {
    // There is no checkNotNullFromProvides wrapper here, unlike the flow factories, so whatever
    // the companion method returns, null included, reaches the caller unchanged.
    return InternalLoyaltyFeature.Companion.providesLoyaltyDataSource(loyaltyIntegration);
  }
}
