/*
 * Builds ThemeV2Colors from the themes repository, using its V1 colors as the fallback alongside
 * the current V2 colors.
 */
package co.belvirex.app.di.app

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import dagger.Module
import dagger.Provides

@Module
interface ThemesModule {
    companion object {

        @Provides
        fun providesThemeV2Colors(
            themesRepository: ThemesRepositoryInterface,
        ): ThemeV2Colors {
            // Reads the state flow's value at call time; a null value leaves colorsV2 null, and
            // only the value present at this moment is passed in.
            return ThemeV2Colors(
                fallbackColors = themesRepository.themeColorsV1,
                colorsV2 = themesRepository.themeV2StateFlow.value?.colorsV2
            )
        }
    }
}
