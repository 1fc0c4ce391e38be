/*
 * Exposes the Belvirex user repository to the dependency graph by calling the module companion
 * with no inputs and rejecting a null result. Because the factory carries no state, create()
 * always hands back the same holder instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_Companion_ProvidesBelvirexUserRepositoryFactory implements Factory<BelvirexUserRepositoryInterface> {
  @Override
  public BelvirexUserRepositoryInterface get() {
    return providesBelvirexUserRepository();
  }

  public static UserModule_Companion_ProvidesBelvirexUserRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Calls the companion on every invocation and caches nothing itself. A null result throws
  // NullPointerException instead of being injected.
  public static BelvirexUserRepositoryInterface providesBelvirexUserRepository() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesBelvirexUserRepository());
  }

  // Lazily built once, the first time create() reads it.
  private static final class InstanceHolder {
    private static final UserModule_Companion_ProvidesBelvirexUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesBelvirexUserRepositoryFactory();
  }
}
