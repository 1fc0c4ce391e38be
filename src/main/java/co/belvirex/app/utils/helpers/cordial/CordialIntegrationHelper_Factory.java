/*
 * Builds CordialIntegrationHelper objects for Dagger out of six providers: the application
 * context, the integration settings helper, preferences, the user repository, the analytics
 * interface and the Cordial analytics manager. The factory only stores providers. get resolves all
 * six at call time and passes them through newInstance to the helper's constructor in a fixed
 * order. create and the public constructor are equivalent ways to obtain a factory, and
 * newInstance builds a helper from objects that are already resolved.
 */
package co.belvirex.app.utils.helpers.cordial;

import android.content.Context;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.analytics.CordialAnalyticsManager;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CordialIntegrationHelper_Factory implements Factory<CordialIntegrationHelper> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Two analytics dependencies are held separately, the general AnalyticsInterface and the
   * Cordial-specific manager, and each is resolved from its own provider.
   */
  private final Provider<AnalyticsInterface> analyticsInterfaceProvider;

  private final Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider;

  public CordialIntegrationHelper_Factory(Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<AnalyticsInterface> analyticsInterfaceProvider,
      Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsInterfaceProvider = analyticsInterfaceProvider;
    this.cordialAnalyticsManagerProvider = cordialAnalyticsManagerProvider;
  }

  @Override
  public CordialIntegrationHelper get() {
    // The six get calls run left to right on every request, so a provider that throws stops
    // creation before the helper constructor runs.
    return newInstance(applicationContextProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get(), analyticsInterfaceProvider.get(), cordialAnalyticsManagerProvider.get());
  }

  public static CordialIntegrationHelper_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<AnalyticsInterface> analyticsInterfaceProvider,
      Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider) {
    return new CordialIntegrationHelper_Factory(applicationContextProvider, integrationHelperProvider, preferencesHelperProvider, userRepositoryProvider, analyticsInterfaceProvider, cordialAnalyticsManagerProvider);
  }

  /**
   * The argument order here mirrors the helper constructor, so keep the two in step when the
   * helper's dependencies change.
   */
  public static CordialIntegrationHelper newInstance(Context applicationContext,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      UserRepositoryInterface userRepository, AnalyticsInterface analyticsInterface,
      CordialAnalyticsManager cordialAnalyticsManager) {
    return new CordialIntegrationHelper(applicationContext, integrationHelper, preferencesHelper, userRepository, analyticsInterface, cordialAnalyticsManager);
  }
}
