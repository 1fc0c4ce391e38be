/*
 * Builds GetCustomerIdentityUseCase objects for Dagger from providers of a user repository, a
 * feature flag repository and a new-customer-account helper. The providers are stored at
 * construction and are not touched until get(), which resolves all three and passes them to
 * newInstance. newInstance is the single place that calls the use-case constructor, so both the
 * provider path and direct callers go through it.
 */
package co.belvirex.commondomain.usecases;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerIdentityUseCase_Factory implements Factory<GetCustomerIdentityUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  private final Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider;

  public GetCustomerIdentityUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.newCustomerAccountHelperProvider = newCustomerAccountHelperProvider;
  }

  @Override
  public GetCustomerIdentityUseCase get() {
    // Each call resolves the three providers afresh and builds a new GetCustomerIdentityUseCase;
    // the factory itself caches nothing.
    return newInstance(userRepositoryProvider.get(), featureFlagRepositoryProvider.get(), newCustomerAccountHelperProvider.get());
  }

  /**
   * Returns a new factory on every call, each holding its own providers, unlike the no-argument
   * factories that share one instance.
   */
  public static GetCustomerIdentityUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider) {
    return new GetCustomerIdentityUseCase_Factory(userRepositoryProvider, featureFlagRepositoryProvider, newCustomerAccountHelperProvider);
  }

  public static GetCustomerIdentityUseCase newInstance(UserRepositoryInterface userRepository,
      FeatureFlagRepositoryInterface featureFlagRepository,
      NewCustomerAccountHelperInterface newCustomerAccountHelper) {
    return new GetCustomerIdentityUseCase(userRepository, featureFlagRepository, newCustomerAccountHelper);
  }
}
