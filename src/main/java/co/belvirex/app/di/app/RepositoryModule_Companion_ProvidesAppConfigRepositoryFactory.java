/*
 * Supplies AppConfigRepositoryInterface to Dagger via a factory with no fields. Its get() calls
 * the companion module's providesAppConfigRepository with no inputs and turns a null return into a
 * NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory implements Factory<AppConfigRepositoryInterface> {
  @Override
  public AppConfigRepositoryInterface get() {
    return providesAppConfigRepository();
  }

  public static RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigRepositoryInterface providesAppConfigRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppConfigRepository());
  }

  /**
   * Created lazily on the first create() call through class initialization, giving one shared
   * factory instance.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory();
  }
}
