/*
 * Supplies the Radar SDK object. It fetches a RadarIntegrationHelperInterface from its Provider on
 * every get() and passes it to IntegrationModule.Companion.radarApiInstance. Callers holding a
 * helper can use the static method directly.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface;

import dagger.internal.Factory;

import io.radar.sdk.Radar;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link io.radar.sdk.Radar}.
 */
public final class IntegrationModule_Companion_RadarApiInstanceFactory implements Factory<Radar> {
  private final Provider<RadarIntegrationHelperInterface> radarIntegrationHelperProvider;

  public IntegrationModule_Companion_RadarApiInstanceFactory(
      Provider<RadarIntegrationHelperInterface> radarIntegrationHelperProvider) {
    this.radarIntegrationHelperProvider = radarIntegrationHelperProvider;
  }

  @Override
  public Radar get() {
    // The helper is resolved per call, and the Radar result is not kept by this factory.
    return radarApiInstance(radarIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_RadarApiInstanceFactory create(
      Provider<RadarIntegrationHelperInterface> radarIntegrationHelperProvider) {
    return new IntegrationModule_Companion_RadarApiInstanceFactory(radarIntegrationHelperProvider);
  }

  public static Radar radarApiInstance(RadarIntegrationHelperInterface radarIntegrationHelper) {
    // No null check wraps this call, so a null Radar from the module reaches the caller as null.
    return IntegrationModule.Companion.radarApiInstance(radarIntegrationHelper);
  }
}
