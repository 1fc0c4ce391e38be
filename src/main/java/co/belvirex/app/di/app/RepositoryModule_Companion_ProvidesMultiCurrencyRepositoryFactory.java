/*
 * Resolves MultiCurrencyRepositoryInterface for injection by delegating get() to the companion
 * module's no-argument providesMultiCurrencyRepository. A null result is turned into a
 * NullPointerException instead of being injected.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesMultiCurrencyRepositoryFactory implements Factory<MultiCurrencyRepositoryInterface> {
  @Override
  public MultiCurrencyRepositoryInterface get() {
    return providesMultiCurrencyRepository();
  }

  public static RepositoryModule_Companion_ProvidesMultiCurrencyRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call invokes the module method again, so whether callers share one repository depends on
   * what that method returns.
   */
  public static MultiCurrencyRepositoryInterface providesMultiCurrencyRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesMultiCurrencyRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesMultiCurrencyRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesMultiCurrencyRepositoryFactory();
  }
}
