/*
 * Builds ThemesRepositoryInterface from a BuildConfigUtil, whose provider is the factory's only
 * stored state. Its get() pulls the utility from that provider and passes it to the companion
 * module's providesThemesRepository, rejecting a null result.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_Companion_ProvidesThemesRepositoryFactory implements Factory<ThemesRepositoryInterface> {
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  public RepositoryModule_Companion_ProvidesThemesRepositoryFactory(
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public ThemesRepositoryInterface get() {
    // BuildConfigUtil is looked up at call time, not when the factory is constructed, so
    // constructing the factory never triggers the provider.
    return providesThemesRepository(buildConfigUtilProvider.get());
  }

  /**
   * Allocates a new factory per call, unlike the dependency-free factories, because each one must
   * hold its own provider.
   */
  public static RepositoryModule_Companion_ProvidesThemesRepositoryFactory create(
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    return new RepositoryModule_Companion_ProvidesThemesRepositoryFactory(buildConfigUtilProvider);
  }

  public static ThemesRepositoryInterface providesThemesRepository(
      BuildConfigUtil buildConfigUtil) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesThemesRepository(buildConfigUtil));
  }
}
