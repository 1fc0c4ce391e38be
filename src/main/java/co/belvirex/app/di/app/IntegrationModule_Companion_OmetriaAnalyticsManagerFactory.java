/*
 * Builds an OmetriaAnalyticsManager from the Ometria SDK object and an IntegrationHelper, using
 * IntegrationModule.Companion.ometriaAnalyticsManager. The Ometria instance is passed as a Lazy,
 * so it is obtained only when the manager first asks for it. The IntegrationHelper is fetched
 * eagerly, and the result is null-checked.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import com.android.ometriasdk.core.Ometria;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link OmetriaAnalyticsManager}.
 */
public final class IntegrationModule_Companion_OmetriaAnalyticsManagerFactory implements Factory<OmetriaAnalyticsManager> {
  /**
   * Holds the Ometria source. It is never called directly in this file, only wrapped.
   */
  private final Provider<Ometria> ometriaApiProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_OmetriaAnalyticsManagerFactory(
      Provider<Ometria> ometriaApiProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.ometriaApiProvider = ometriaApiProvider;
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public OmetriaAnalyticsManager get() {
    // DoubleCheck.lazy calls ometriaApiProvider on the first Lazy.get() and returns that same
    // object afterwards. Because a new wrapper is made per get(), two managers from two calls each
    // resolve Ometria separately.
    return ometriaAnalyticsManager(DoubleCheck.lazy(ometriaApiProvider), integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_OmetriaAnalyticsManagerFactory create(
      Provider<Ometria> ometriaApiProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new IntegrationModule_Companion_OmetriaAnalyticsManagerFactory(ometriaApiProvider, integrationHelperProvider);
  }

  public static OmetriaAnalyticsManager ometriaAnalyticsManager(Lazy<Ometria> ometriaApi,
      IntegrationHelper integrationHelper) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.ometriaAnalyticsManager(ometriaApi, integrationHelper));
  }
}
