/*
 * Builds SetCustomerSessionUseCase objects for Dagger from three providers: a user repository, an
 * authentication use case and a new-customer-account helper. The constructor only stores the
 * providers. get() resolves each one at call time and hands the results to newInstance, which
 * calls the use-case constructor. create() is the static way to obtain a factory, while
 * newInstance lets callers pass ready objects directly without providers.
 */
package co.belvirex.commondomain.interfaces;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCustomerSessionUseCase_Factory implements Factory<SetCustomerSessionUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider;

  private final Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider;

  public SetCustomerSessionUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider,
      Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.onAuthenticationUseCaseInterfaceProvider = onAuthenticationUseCaseInterfaceProvider;
    this.newCustomerAccountHelperProvider = newCustomerAccountHelperProvider;
  }

  @Override
  public SetCustomerSessionUseCase get() {
    // Providers are queried in constructor-parameter order on every call, so each get() yields a
    // new use case; whether its dependencies are shared or fresh depends on how each provider is
    // bound.
    return newInstance(userRepositoryProvider.get(), onAuthenticationUseCaseInterfaceProvider.get(), newCustomerAccountHelperProvider.get());
  }

  public static SetCustomerSessionUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider,
      Provider<NewCustomerAccountHelperInterface> newCustomerAccountHelperProvider) {
    return new SetCustomerSessionUseCase_Factory(userRepositoryProvider, onAuthenticationUseCaseInterfaceProvider, newCustomerAccountHelperProvider);
  }

  /**
   * Argument order must match the SetCustomerSessionUseCase constructor, and no null checks are
   * done here.
   */
  public static SetCustomerSessionUseCase newInstance(UserRepositoryInterface userRepository,
      OnAuthenticationUseCaseInterface onAuthenticationUseCase,
      NewCustomerAccountHelperInterface newCustomerAccountHelper) {
    return new SetCustomerSessionUseCase(userRepository, onAuthenticationUseCase, newCustomerAccountHelper);
  }
}
