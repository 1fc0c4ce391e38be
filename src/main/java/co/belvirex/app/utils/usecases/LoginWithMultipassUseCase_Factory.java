/*
 * Supplies LoginWithMultipassUseCase instances. The factory holds a provider for the user
 * repository, and each get() resolves it and hands the result to newInstance, which calls the
 * constructor directly.
 */
package co.belvirex.app.utils.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithMultipassUseCase_Factory implements Factory<LoginWithMultipassUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public LoginWithMultipassUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginWithMultipassUseCase get() {
    // Nothing is cached here, so two get() calls give two distinct use cases even when the
    // provider returns the same repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static LoginWithMultipassUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new LoginWithMultipassUseCase_Factory(userRepositoryProvider);
  }

  public static LoginWithMultipassUseCase newInstance(UserRepositoryInterface userRepository) {
    return new LoginWithMultipassUseCase(userRepository);
  }
}
