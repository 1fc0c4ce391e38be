/*
 * Supplies BranchIntegrationHelper instances from eight providers. These cover context, build
 * configuration, analytics, the Branch analytics manager, preferences, the integration helper,
 * logging and the user repository. The providers are stored unresolved. get() resolves all eight
 * in declaration order and passes them to newInstance, which calls the helper's constructor with
 * the same ordering. The static create and newInstance methods are the two entry points for wiring
 * code: one keeps providers for later, the other builds a helper from resolved values immediately.
 */
package co.belvirex.app.utils.branch;

import android.content.Context;

import co.belvirex.app.analytics.managers.BranchAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BranchIntegrationHelper_Factory implements Factory<BranchIntegrationHelper> {
  // The Context here is whatever the graph binds to Context; this class does not decide whether it
  // is an application or another context.
  private final Provider<Context> contextProvider;

  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  // Typed as AnalyticsInterface, so any binding of that interface is accepted here.
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public BranchIntegrationHelper_Factory(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<LogHelperInterface> logHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.branchAnalyticsManagerProvider = branchAnalyticsManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.logHelperProvider = logHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BranchIntegrationHelper get() {
    // Every call resolves all eight providers and builds a new helper. A provider that throws
    // stops creation before the constructor runs.
    return newInstance(contextProvider.get(), buildConfigUtilProvider.get(), analyticsHelperProvider.get(), branchAnalyticsManagerProvider.get(), preferencesHelperProvider.get(), integrationHelperProvider.get(), logHelperProvider.get(), userRepositoryProvider.get());
  }

  // Same result as the public constructor; the parameter order must stay aligned with the field
  // order.
  public static BranchIntegrationHelper_Factory create(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<LogHelperInterface> logHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new BranchIntegrationHelper_Factory(contextProvider, buildConfigUtilProvider, analyticsHelperProvider, branchAnalyticsManagerProvider, preferencesHelperProvider, integrationHelperProvider, logHelperProvider, userRepositoryProvider);
  }

  // Positional arguments in constructor order; several share nothing but their place, so
  // reordering here would silently pass the wrong dependency.
  public static BranchIntegrationHelper newInstance(Context context,
      BuildConfigUtil buildConfigUtil, AnalyticsInterface analyticsHelper,
      BranchAnalyticsManager branchAnalyticsManager, PreferencesHelperInterface preferencesHelper,
      IntegrationHelper integrationHelper, LogHelperInterface logHelper,
      UserRepositoryInterface userRepository) {
    return new BranchIntegrationHelper(context, buildConfigUtil, analyticsHelper, branchAnalyticsManager, preferencesHelper, integrationHelper, logHelper, userRepository);
  }
}
