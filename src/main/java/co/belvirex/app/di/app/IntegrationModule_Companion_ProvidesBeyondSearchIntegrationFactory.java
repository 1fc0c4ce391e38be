/*
 * Supplies a BeyondSearchIntegration derived from the IntegrationHelper. On each get() it resolves
 * the helper from its Provider and passes it to
 * IntegrationModule.Companion.providesBeyondSearchIntegration.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link BeyondSearchIntegration}.
 */
public final class IntegrationModule_Companion_ProvidesBeyondSearchIntegrationFactory implements Factory<BeyondSearchIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_ProvidesBeyondSearchIntegrationFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public BeyondSearchIntegration get() {
    // The helper is re-requested every call. The factory holds no result of its own.
    return providesBeyondSearchIntegration(integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_ProvidesBeyondSearchIntegrationFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    // Only stores the Provider, so no IntegrationHelper is created until get() is called.
    return new IntegrationModule_Companion_ProvidesBeyondSearchIntegrationFactory(integrationHelperProvider);
  }

  public static BeyondSearchIntegration providesBeyondSearchIntegration(
      IntegrationHelper integrationHelper) {
    // The result is returned unchecked, so a null from the module method reaches the caller as
    // null.
    return IntegrationModule.Companion.providesBeyondSearchIntegration(integrationHelper);
  }
}
