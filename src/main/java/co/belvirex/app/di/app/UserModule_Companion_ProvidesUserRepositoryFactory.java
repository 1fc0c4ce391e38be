/*
 * Exposes the shared UserRepositoryInterface to the dependency graph through the module companion,
 * throwing on a null result. The factory is stateless, so one holder-managed instance is reused
 * everywhere.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_Companion_ProvidesUserRepositoryFactory implements Factory<UserRepositoryInterface> {
  @Override
  public UserRepositoryInterface get() {
    return providesUserRepository();
  }

  public static UserModule_Companion_ProvidesUserRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Caches nothing itself, so each get() reaches the companion again, and any reuse of a
  // repository is decided there.
  public static UserRepositoryInterface providesUserRepository() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesUserRepository());
  }

  // Created on first access through class initialization.
  private static final class InstanceHolder {
    private static final UserModule_Companion_ProvidesUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesUserRepositoryFactory();
  }
}
