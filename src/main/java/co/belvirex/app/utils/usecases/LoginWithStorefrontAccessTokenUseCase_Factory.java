/*
 * Supplies LoginWithStorefrontAccessTokenUseCase instances built from two dependencies: a user
 * repository and an authentication use case. Both are held as providers and resolved only when
 * get() runs. create is a static shortcut to the constructor, and newInstance takes values that
 * are already resolved.
 */
package co.belvirex.app.utils.usecases;

import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithStorefrontAccessTokenUseCase_Factory implements Factory<LoginWithStorefrontAccessTokenUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Typed to the interface, so whichever binding supplies OnAuthenticationUseCaseInterface decides
   * the concrete object passed in.
   */
  private final Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider;

  public LoginWithStorefrontAccessTokenUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.onAuthenticationUseCaseInterfaceProvider = onAuthenticationUseCaseInterfaceProvider;
  }

  @Override
  public LoginWithStorefrontAccessTokenUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // authentication provider. An exception from the first stops the second from being asked.
    return newInstance(userRepositoryProvider.get(), onAuthenticationUseCaseInterfaceProvider.get());
  }

  public static LoginWithStorefrontAccessTokenUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<OnAuthenticationUseCaseInterface> onAuthenticationUseCaseInterfaceProvider) {
    return new LoginWithStorefrontAccessTokenUseCase_Factory(userRepositoryProvider, onAuthenticationUseCaseInterfaceProvider);
  }

  public static LoginWithStorefrontAccessTokenUseCase newInstance(
      UserRepositoryInterface userRepository,
      OnAuthenticationUseCaseInterface onAuthenticationUseCase) {
    return new LoginWithStorefrontAccessTokenUseCase(userRepository, onAuthenticationUseCase);
  }
}
