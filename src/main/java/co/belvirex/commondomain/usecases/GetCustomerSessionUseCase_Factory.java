/*
 * Builds GetCustomerSessionUseCase objects for Dagger from a user repository provider and a
 * feature flag repository provider. get() resolves both providers on each call and forwards them
 * to newInstance, which invokes the use-case constructor.
 */
package co.belvirex.commondomain.usecases;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerSessionUseCase_Factory implements Factory<GetCustomerSessionUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  public GetCustomerSessionUseCase_Factory(Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public GetCustomerSessionUseCase get() {
    // The user repository is resolved before the feature flag repository, matching the
    // constructor's parameter order; each call creates a new use case.
    return newInstance(userRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  public static GetCustomerSessionUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    return new GetCustomerSessionUseCase_Factory(userRepositoryProvider, featureFlagRepositoryProvider);
  }

  public static GetCustomerSessionUseCase newInstance(UserRepositoryInterface userRepository,
      FeatureFlagRepositoryInterface featureFlagRepository) {
    // Direct construction path that bypasses the providers entirely.
    return new GetCustomerSessionUseCase(userRepository, featureFlagRepository);
  }
}
