/*
 * Provides ResourceRepositoryInterface from the companion of ResourcesModule, not
 * RepositoryModule. The stateless factory's get() delegates there and throws NullPointerException
 * if the module returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesModule_Companion_ProvidesResourceRepositoryFactory implements Factory<ResourceRepositoryInterface> {
  @Override
  public ResourceRepositoryInterface get() {
    return providesResourceRepository();
  }

  /**
   * Returns the one lazily built holder instance instead of constructing a factory each time.
   */
  public static ResourcesModule_Companion_ProvidesResourceRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResourceRepositoryInterface providesResourceRepository() {
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.providesResourceRepository());
  }

  private static final class InstanceHolder {
    private static final ResourcesModule_Companion_ProvidesResourceRepositoryFactory INSTANCE = new ResourcesModule_Companion_ProvidesResourceRepositoryFactory();
  }
}
