/*
 * Hands Dagger an AppSwitchRepositoryInterface by forwarding get() to the static
 * providesAppSwitchRepository, which calls the companion module and checks the result for null.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory implements Factory<AppSwitchRepositoryInterface> {
  @Override
  public AppSwitchRepositoryInterface get() {
    return providesAppSwitchRepository();
  }

  /**
   * Returns the single holder instance rather than a new object; one shared factory is enough
   * because it carries no state.
   */
  public static RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSwitchRepositoryInterface providesAppSwitchRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppSwitchRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory();
  }
}
