/*
 * Resolves the BaseLoyaltyIntegration through
 * InternalLoyaltyFeature.Companion.providesLoyaltyIntegration, using an IntegrationHelper taken
 * from its provider. Its output is the input that the data-source factory consumes.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory implements Factory<BaseLoyaltyIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public BaseLoyaltyIntegration get() {
    // The helper provider is queried on every call and no integration is cached here.
    return providesLoyaltyIntegration(integrationHelperProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory(integrationHelperProvider);
  }

  public static BaseLoyaltyIntegration providesLoyaltyIntegration(IntegrationHelper integrationHelper) {
    // The result is returned without a null check, so a null integration from the companion method
    // passes straight through to dependants such as the data-source factory.
    return InternalLoyaltyFeature.Companion.providesLoyaltyIntegration(integrationHelper);
  }
}
