/*
 * Supplies a NostoSearchIntegration derived from the IntegrationHelper. Each get() resolves the
 * helper from its Provider and forwards it to
 * IntegrationModule.Companion.providesNostoSearchIntegration.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NostoSearchIntegration}.
 */
public final class IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory implements Factory<NostoSearchIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public NostoSearchIntegration get() {
    // A new lookup on the Provider happens each time. This factory keeps nothing between calls.
    return providesNostoSearchIntegration(integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    // Creating the factory resolves nothing, so the helper is untouched until get().
    return new IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory(integrationHelperProvider);
  }

  public static NostoSearchIntegration providesNostoSearchIntegration(
      IntegrationHelper integrationHelper) {
    // Returned without a null check, so a null NostoSearchIntegration is passed through as null.
    return IntegrationModule.Companion.providesNostoSearchIntegration(integrationHelper);
  }
}
