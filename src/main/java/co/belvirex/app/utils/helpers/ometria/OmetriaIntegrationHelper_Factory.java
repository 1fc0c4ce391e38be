/*
 * Produces OmetriaIntegrationHelper objects for Dagger from four providers: the Application, the
 * integration settings helper, preferences and the Ometria analytics manager. create builds a
 * factory around those providers. get resolves each provider when a helper is asked for and passes
 * the values through newInstance to the helper's constructor. No values are cached in the factory,
 * so repeated get calls yield separate helpers.
 */
package co.belvirex.app.utils.helpers.ometria;

import android.app.Application;

import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OmetriaIntegrationHelper_Factory implements Factory<OmetriaIntegrationHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  /**
   * This provider supplies the analytics manager that the helper receives as its last constructor
   * argument.
   */
  private final Provider<OmetriaAnalyticsManager> ometriaAnalyticsManagerProvider;

  public OmetriaIntegrationHelper_Factory(Provider<Application> applicationProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<OmetriaAnalyticsManager> ometriaAnalyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.ometriaAnalyticsManagerProvider = ometriaAnalyticsManagerProvider;
  }

  @Override
  public OmetriaIntegrationHelper get() {
    // Provider lookups happen here rather than when the factory is created, so a dependency that
    // is not yet available when the factory is built is only needed once get runs.
    return newInstance(applicationProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get(), ometriaAnalyticsManagerProvider.get());
  }

  public static OmetriaIntegrationHelper_Factory create(
      Provider<Application> applicationProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<OmetriaAnalyticsManager> ometriaAnalyticsManagerProvider) {
    return new OmetriaIntegrationHelper_Factory(applicationProvider, integrationHelperProvider, preferencesHelperProvider, ometriaAnalyticsManagerProvider);
  }

  public static OmetriaIntegrationHelper newInstance(Application application,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      OmetriaAnalyticsManager ometriaAnalyticsManager) {
    return new OmetriaIntegrationHelper(application, integrationHelper, preferencesHelper, ometriaAnalyticsManager);
  }
}
