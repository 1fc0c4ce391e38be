/*
 * Derives ThemeV2Colors from a ThemesRepositoryInterface. Its get() resolves the repository from
 * the stored provider and hands it to the companion module's providesThemeV2Colors, and a null
 * result is turned into a NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemesModule_Companion_ProvidesThemeV2ColorsFactory implements Factory<ThemeV2Colors> {
  private final Provider<ThemesRepositoryInterface> themesRepositoryProvider;

  public ThemesModule_Companion_ProvidesThemeV2ColorsFactory(
      Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    this.themesRepositoryProvider = themesRepositoryProvider;
  }

  @Override
  public ThemeV2Colors get() {
    // The repository provider is consulted on each get() and no ThemeV2Colors is kept here, so
    // each call asks the module again.
    return providesThemeV2Colors(themesRepositoryProvider.get());
  }

  public static ThemesModule_Companion_ProvidesThemeV2ColorsFactory create(
      Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    // A new factory per call, since each one must keep its own repository provider.
    return new ThemesModule_Companion_ProvidesThemeV2ColorsFactory(themesRepositoryProvider);
  }

  public static ThemeV2Colors providesThemeV2Colors(ThemesRepositoryInterface themesRepository) {
    return Preconditions.checkNotNullFromProvides(ThemesModule.Companion.providesThemeV2Colors(themesRepository));
  }
}
