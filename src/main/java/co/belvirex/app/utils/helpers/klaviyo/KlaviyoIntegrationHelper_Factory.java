/*
 * Creates KlaviyoIntegrationHelper objects for Dagger from six providers: analytics, the
 * Application, a BuildConfigUtil, a Context, the integration settings helper and preferences. get
 * resolves every provider when a helper is requested and hands the values to newInstance, which
 * forwards them unchanged to the helper's constructor. The factory carries no state beyond the six
 * providers, so one factory can serve any number of get calls.
 */
package co.belvirex.app.utils.helpers.klaviyo;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KlaviyoIntegrationHelper_Factory implements Factory<KlaviyoIntegrationHelper> {
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  /**
   * Application and Context come from separate providers even though an Application is itself a
   * Context, so each one follows its own binding.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public KlaviyoIntegrationHelper_Factory(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<Application> applicationProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<Context> contextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.applicationProvider = applicationProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.contextProvider = contextProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public KlaviyoIntegrationHelper get() {
    // Every provider is resolved anew on each call, in the order newInstance declares its
    // parameters.
    return newInstance(analyticsHelperProvider.get(), applicationProvider.get(), buildConfigUtilProvider.get(), contextProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static KlaviyoIntegrationHelper_Factory create(
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<Application> applicationProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<Context> contextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new KlaviyoIntegrationHelper_Factory(analyticsHelperProvider, applicationProvider, buildConfigUtilProvider, contextProvider, integrationHelperProvider, preferencesHelperProvider);
  }

  /**
   * This direct construction path bypasses the providers, for callers that already hold all six
   * dependencies.
   */
  public static KlaviyoIntegrationHelper newInstance(AnalyticsInterface analyticsHelper,
      Application application, BuildConfigUtil buildConfigUtil, Context context,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper) {
    return new KlaviyoIntegrationHelper(analyticsHelper, application, buildConfigUtil, context, integrationHelper, preferencesHelper);
  }
}
