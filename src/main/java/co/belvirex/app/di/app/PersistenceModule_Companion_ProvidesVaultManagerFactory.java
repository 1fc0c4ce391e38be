/*
 * Builds the VaultManager for Dagger from two dependencies, an Android Context and a
 * UserRepositoryInterface. Each is pulled from its provider when get() runs and passed to the
 * companion module's providesVaultManager.
 */
package co.belvirex.app.di.app;

import android.content.Context;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.multiplatform.persistence.VaultManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_Companion_ProvidesVaultManagerFactory implements Factory<VaultManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  public PersistenceModule_Companion_ProvidesVaultManagerFactory(
      Provider<Context> contextProvider,
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public VaultManager get() {
    // Context is resolved before the user repository, matching the argument order of
    // providesVaultManager. Both providers are called again on every get(), since no VaultManager
    // is kept here.
    return providesVaultManager(contextProvider.get(), userRepositoryInterfaceProvider.get());
  }

  public static PersistenceModule_Companion_ProvidesVaultManagerFactory create(
      Provider<Context> contextProvider,
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider) {
    return new PersistenceModule_Companion_ProvidesVaultManagerFactory(contextProvider, userRepositoryInterfaceProvider);
  }

  /**
   * Static form usable without providers. A null VaultManager from the module becomes a
   * NullPointerException here rather than reaching injection sites.
   */
  public static VaultManager providesVaultManager(Context context,
      UserRepositoryInterface userRepository) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesVaultManager(context, userRepository));
  }
}
