/*
 * Builds RadarIntegrationHelper objects for Dagger from seven dependency providers. The
 * constructor only stores the providers. get() pulls one value from each provider and hands them
 * to newInstance, which calls the helper's constructor. create wraps the constructor as a static
 * entry point, and newInstance lets code that already holds the dependencies build the helper
 * directly, without any providers.
 */
package co.belvirex.app.utils.helpers.radar;

import android.content.Context;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.analytics.RadarAnalyticsManager;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarIntegrationHelper_Factory implements Factory<RadarIntegrationHelper> {
  /**
   * Each field holds a Provider rather than a value, so no dependency is resolved until get()
   * runs; whether a provider returns the same object each time is decided where it is bound, not
   * here.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<RadarAnalyticsManager> radarAnalyticsManagerProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  public RadarIntegrationHelper_Factory(Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<RadarAnalyticsManager> radarAnalyticsManagerProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.radarAnalyticsManagerProvider = radarAnalyticsManagerProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public RadarIntegrationHelper get() {
    // Each call resolves all seven providers in constructor order and always returns a new helper,
    // so code that needs one shared helper must keep the returned instance rather than calling
    // get() again.
    return newInstance(applicationContextProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get(), analyticsHelperProvider.get(), userRepositoryProvider.get(), radarAnalyticsManagerProvider.get(), logHelperProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor, so a null provider passed here only fails later,
   * when get() dereferences it.
   */
  public static RadarIntegrationHelper_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<RadarAnalyticsManager> radarAnalyticsManagerProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new RadarIntegrationHelper_Factory(applicationContextProvider, integrationHelperProvider, preferencesHelperProvider, analyticsHelperProvider, userRepositoryProvider, radarAnalyticsManagerProvider, logHelperProvider);
  }

  public static RadarIntegrationHelper newInstance(Context applicationContext,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      AnalyticsInterface analyticsHelper, UserRepositoryInterface userRepository,
      RadarAnalyticsManager radarAnalyticsManager, LogHelperInterface logHelper) {
    // Plain constructor call with no checks; the argument order mirrors the RadarIntegrationHelper
    // constructor, so adding or reordering a constructor parameter needs matching changes here, in
    // get() and in the fields.
    return new RadarIntegrationHelper(applicationContext, integrationHelper, preferencesHelper, analyticsHelper, userRepository, radarAnalyticsManager, logHelper);
  }
}
