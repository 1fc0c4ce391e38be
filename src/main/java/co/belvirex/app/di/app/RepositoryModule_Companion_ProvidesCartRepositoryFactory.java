/*
 * Provides CartRepositoryInterface for injection. Both get() and the static providesCartRepository
 * end in the companion module's method, guarded so that a null result throws.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCartRepositoryFactory implements Factory<CartRepositoryInterface> {
  @Override
  public CartRepositoryInterface get() {
    return providesCartRepository();
  }

  public static RepositoryModule_Companion_ProvidesCartRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callable directly without a factory object. Each call asks the module afresh, so nothing is
   * cached at this level.
   */
  public static CartRepositoryInterface providesCartRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCartRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCartRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCartRepositoryFactory();
  }
}
