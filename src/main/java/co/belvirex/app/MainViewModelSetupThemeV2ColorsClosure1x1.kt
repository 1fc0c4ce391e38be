/*
 * Collector that, on each emitted theme, rebuilds the main UI state's V2 colors from the theme's
 * colorsV2, with the state's current V1 colors as the fallback.
 */
package co.belvirex.app

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.models.themes.ThemeV2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MainViewModelSetupThemeV2ColorsClosure1x1(private val viewModel: MainViewModel) : FlowCollector<ThemeV2?> {
    override suspend fun emit(value: ThemeV2?) {
        // update retries on concurrent changes, so no write is lost, and a null theme yields null
        // colorsV2.
        viewModel._mainUIState.update { currentState ->
            currentState.copy(
                themeColorsV2 = ThemeV2Colors(
                    fallbackColors = currentState.themeColorsV1,
                    colorsV2 = value?.colorsV2
                )
            )
        }
    }
}
