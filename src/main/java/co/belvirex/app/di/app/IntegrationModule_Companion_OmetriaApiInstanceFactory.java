/*
 * Supplies the Ometria SDK object. On every get() it fetches an OmetriaIntegrationHelperInterface
 * from its Provider and forwards it to IntegrationModule.Companion.ometriaApiInstance. The static
 * method allows the same call without a factory instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface;

import com.android.ometriasdk.core.Ometria;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link Ometria}.
 */
public final class IntegrationModule_Companion_OmetriaApiInstanceFactory implements Factory<Ometria> {
  private final Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider;

  public IntegrationModule_Companion_OmetriaApiInstanceFactory(
      Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider) {
    this.ometriaIntegrationHelperProvider = ometriaIntegrationHelperProvider;
  }

  @Override
  public Ometria get() {
    // Nothing is stored between calls, so each get() runs the module method again.
    return ometriaApiInstance(ometriaIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_OmetriaApiInstanceFactory create(
      Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider) {
    return new IntegrationModule_Companion_OmetriaApiInstanceFactory(ometriaIntegrationHelperProvider);
  }

  public static Ometria ometriaApiInstance(
      OmetriaIntegrationHelperInterface ometriaIntegrationHelper) {
    // No checkNotNullFromProvides wraps this call, so a null Ometria is passed through to the
    // caller.
    return IntegrationModule.Companion.ometriaApiInstance(ometriaIntegrationHelper);
  }
}
