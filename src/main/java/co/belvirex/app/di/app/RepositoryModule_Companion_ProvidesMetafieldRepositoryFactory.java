/*
 * Supplies MetafieldRepositoryInterface through a stateless factory. Its get() runs
 * providesMetafieldRepository, which calls the companion module and throws NullPointerException if
 * the module yields null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory implements Factory<MetafieldRepositoryInterface> {
  @Override
  public MetafieldRepositoryInterface get() {
    return providesMetafieldRepository();
  }

  /**
   * Allocates nothing per call: every create() returns the same holder instance, initialized the
   * first time this line runs.
   */
  public static RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetafieldRepositoryInterface providesMetafieldRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesMetafieldRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory();
  }
}
