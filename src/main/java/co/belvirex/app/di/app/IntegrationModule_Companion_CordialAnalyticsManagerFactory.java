/*
 * Builds a CordialAnalyticsManager by taking each dependency from its Provider and passing them to
 * IntegrationModule.Companion.cordialAnalyticsManager. The CordialApi is passed as a Lazy, so
 * building the manager does not obtain it. The integration and preferences helpers are fetched at
 * once on every get(), and the result is null-checked before it is returned.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.CordialAnalyticsManager;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import com.cordial.api.CordialApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link CordialAnalyticsManager}.
 */
public final class IntegrationModule_Companion_CordialAnalyticsManagerFactory implements Factory<CordialAnalyticsManager> {
  /**
   * Holds the CordialApi source. This file only wraps it in a Lazy and never calls it directly.
   */
  private final Provider<CordialApi> cordialApiProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public IntegrationModule_Companion_CordialAnalyticsManagerFactory(
      Provider<CordialApi> cordialApiProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.cordialApiProvider = cordialApiProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public CordialAnalyticsManager get() {
    // Each get() makes a new DoubleCheck.lazy wrapper. The CordialApi is therefore fetched at most
    // once per returned manager, on that manager's first Lazy.get(), and not once for the whole
    // factory.
    return cordialAnalyticsManager(DoubleCheck.lazy(cordialApiProvider), integrationHelperProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Resolves none of the three Providers, so wiring this factory does no work until get() runs.
   */
  public static IntegrationModule_Companion_CordialAnalyticsManagerFactory create(
      Provider<CordialApi> cordialApiProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new IntegrationModule_Companion_CordialAnalyticsManagerFactory(cordialApiProvider, integrationHelperProvider, preferencesHelperProvider);
  }

  public static CordialAnalyticsManager cordialAnalyticsManager(Lazy<CordialApi> cordialApi,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no null manager is handed out.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.cordialAnalyticsManager(cordialApi, integrationHelper, preferencesHelper));
  }
}
