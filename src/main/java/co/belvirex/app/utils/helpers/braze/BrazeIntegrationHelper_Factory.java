/*
 * Assembles BrazeIntegrationHelper objects for Dagger from five providers: the Application, the
 * integration settings helper, preferences, the Retrofit helper and a logger. create wraps the
 * providers in a new factory. get pulls one value from each provider at call time and forwards
 * them to newInstance, which calls the helper's constructor with the same argument order. Because
 * the factory holds providers rather than values, the dependencies are resolved only when a helper
 * is requested.
 */
package co.belvirex.app.utils.helpers.braze;

import android.app.Application;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrazeIntegrationHelper_Factory implements Factory<BrazeIntegrationHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public BrazeIntegrationHelper_Factory(Provider<Application> applicationProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.applicationProvider = applicationProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BrazeIntegrationHelper get() {
    // Each provider is asked once per call, in parameter order. Every parameter has a distinct
    // type, so a misordered argument would fail to compile.
    return newInstance(applicationProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get(), retrofitHelperProvider.get(), loggerProvider.get());
  }

  public static BrazeIntegrationHelper_Factory create(
      Provider<Application> applicationProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider, Provider<LogHelperInterface> loggerProvider) {
    return new BrazeIntegrationHelper_Factory(applicationProvider, integrationHelperProvider, preferencesHelperProvider, retrofitHelperProvider, loggerProvider);
  }

  /**
   * This static entry point skips the providers and can be used when all five dependencies are
   * already at hand.
   */
  public static BrazeIntegrationHelper newInstance(Application application,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      RetrofitHelper retrofitHelper, LogHelperInterface logger) {
    return new BrazeIntegrationHelper(application, integrationHelper, preferencesHelper, retrofitHelper, logger);
  }
}
