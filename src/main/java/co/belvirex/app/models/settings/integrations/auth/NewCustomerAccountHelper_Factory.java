/*
 * Supplies NewCustomerAccountHelper instances to the injection graph from three providers: feature
 * flags, the integration helper and the user repository. The providers are stored at construction
 * and only resolved inside get(), which passes their results to newInstance in constructor order.
 */
package co.belvirex.app.models.settings.integrations.auth;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewCustomerAccountHelper_Factory implements Factory<NewCustomerAccountHelper> {
  // Held unresolved so the flag repository is looked up on each get() call rather than when the
  // factory is built.
  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public NewCustomerAccountHelper_Factory(
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NewCustomerAccountHelper get() {
    // Every call builds a new helper; any sharing of the three dependencies between helpers comes
    // only from how the supplied providers behave.
    return newInstance(featureFlagRepositoryProvider.get(), integrationHelperProvider.get(), userRepositoryProvider.get());
  }

  // Static creation path for wiring code; it is identical to calling the constructor with the same
  // three providers.
  public static NewCustomerAccountHelper_Factory create(
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new NewCustomerAccountHelper_Factory(featureFlagRepositoryProvider, integrationHelperProvider, userRepositoryProvider);
  }

  // Builds a helper from dependencies the caller has already resolved, skipping the providers; the
  // argument order matches the helper's constructor.
  public static NewCustomerAccountHelper newInstance(FeatureFlagRepositoryInterface featureFlagRepositoryInterface,
      IntegrationHelper integrationHelper, UserRepositoryInterface userRepositoryInterface) {
    return new NewCustomerAccountHelper(featureFlagRepositoryInterface, integrationHelper, userRepositoryInterface);
  }
}
