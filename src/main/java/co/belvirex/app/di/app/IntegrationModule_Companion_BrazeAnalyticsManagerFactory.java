/*
 * Factory for BrazeAnalyticsManager built from the Braze API, an integration helper, a preferences
 * helper and the Braze integration helper. get() resolves the three helpers at once but wraps the
 * Braze provider in a Lazy. The manager can then be built without making a Braze instance, which
 * is created only when the manager first reads the Lazy. The result goes through a non-null check,
 * and nothing is cached between get() calls.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.analytics.managers.BrazeAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface;

import com.braze.Braze;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_BrazeAnalyticsManagerFactory implements Factory<BrazeAnalyticsManager> {
  // Kept as a Provider and never called here; get() passes it on only inside a Lazy.
  private final Provider<Braze> brazeApiProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider;

  public IntegrationModule_Companion_BrazeAnalyticsManagerFactory(
      Provider<Braze> brazeApiProvider, Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider) {
    this.brazeApiProvider = brazeApiProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.brazeIntegrationHelperProvider = brazeIntegrationHelperProvider;
  }

  @Override
  public BrazeAnalyticsManager get() {
    // DoubleCheck.lazy returns a new Lazy on each get(): it calls the Braze provider on its first
    // get() and reuses that result for later reads of the same Lazy. Two managers hold separate
    // Lazy objects, so whether they share one Braze depends on the provider's scope. The other
    // three providers are read now, in argument order.
    return brazeAnalyticsManager(DoubleCheck.lazy(brazeApiProvider), integrationHelperProvider.get(), preferencesHelperProvider.get(), brazeIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_BrazeAnalyticsManagerFactory create(
      Provider<Braze> brazeApiProvider, Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider) {
    return new IntegrationModule_Companion_BrazeAnalyticsManagerFactory(brazeApiProvider, integrationHelperProvider, preferencesHelperProvider, brazeIntegrationHelperProvider);
  }

  // Takes a Lazy rather than a Braze so callers can delay or skip creating the Braze instance.
  public static BrazeAnalyticsManager brazeAnalyticsManager(Lazy<Braze> brazeApi,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      BrazeIntegrationHelperInterface brazeIntegrationHelper) {
    // Throws NullPointerException if the module returns a null manager.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.brazeAnalyticsManager(brazeApi, integrationHelper, preferencesHelper, brazeIntegrationHelper));
  }
}
