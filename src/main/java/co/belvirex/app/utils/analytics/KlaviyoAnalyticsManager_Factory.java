/*
 * Supplies KlaviyoAnalyticsManager instances from five providers: build configuration, the
 * integration helper, preferences, the user repository and the API service. get() resolves each
 * provider in that order and passes the results to newInstance, which calls the manager's
 * constructor with the same order. The static create and newInstance methods let wiring code
 * either keep the providers or build a manager directly from resolved values.
 */
package co.belvirex.app.utils.analytics;

import co.belvirex.app.utils.apiservices.KlaviyoService;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KlaviyoAnalyticsManager_Factory implements Factory<KlaviyoAnalyticsManager> {
  // Every field holds an unresolved provider; nothing is fetched until get() runs.
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  private final Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<KlaviyoService> klaviyoServiceProvider;

  public KlaviyoAnalyticsManager_Factory(Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<KlaviyoService> klaviyoServiceProvider) {
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.klaviyoIntegrationHelperProvider = klaviyoIntegrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.klaviyoServiceProvider = klaviyoServiceProvider;
  }

  @Override
  public KlaviyoAnalyticsManager get() {
    // Each call creates a new manager and calls all five providers again. Whether the preferences,
    // service or other dependencies are shared across managers depends on the supplied providers.
    return newInstance(buildConfigUtilProvider.get(), klaviyoIntegrationHelperProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get(), klaviyoServiceProvider.get());
  }

  // Static entry point that gives the same result as the public constructor with these five
  // providers.
  public static KlaviyoAnalyticsManager_Factory create(
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<KlaviyoIntegrationHelperInterface> klaviyoIntegrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<KlaviyoService> klaviyoServiceProvider) {
    return new KlaviyoAnalyticsManager_Factory(buildConfigUtilProvider, klaviyoIntegrationHelperProvider, preferencesHelperProvider, userRepositoryProvider, klaviyoServiceProvider);
  }

  // Bypasses the providers entirely, so callers must pass non-lazy, already-built dependencies in
  // constructor order.
  public static KlaviyoAnalyticsManager newInstance(BuildConfigUtil buildConfigUtil,
      KlaviyoIntegrationHelperInterface klaviyoIntegrationHelper,
      PreferencesHelperInterface preferencesHelper, UserRepositoryInterface userRepository,
      KlaviyoService klaviyoService) {
    return new KlaviyoAnalyticsManager(buildConfigUtil, klaviyoIntegrationHelper, preferencesHelper, userRepository, klaviyoService);
  }
}
